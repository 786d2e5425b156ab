/*
 * Prepares the table of domain versions for the domain currently in the session, before the tile
 * is rendered. Both execute overloads delegate to perform. perform stores a new
 * ManagedSetDomainVersionCollectionForm in the session, fills it with the versions of the domain
 * whose ref id comes from the session's DomainDetailForm, and then sets search, sort and paging
 * fields so that the collection table shows every version, ordered by version number descending.
 * Any failure while building the form is logged and rethrown unchecked.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DomainDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionCollectionForm;
import com.ibm.datapower.dmi.console.utils.DataPowerDomainUtilities;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.logging.LoggerHelper;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.actions.TilesAction;

//Class to perform the preprocessing for the domain version table.
public class DomainVersionTableController extends TilesAction implements Controller {

	protected static final String CLASS_NAME = DomainVersionTableController.class
			.getName();

	/**
	 * One logger per class, added to the "com.ibm.datapower.dmi.console" logging group.
	 */
	protected static Logger logger = null;
	static {
		logger = Logger.getLogger(CLASS_NAME);
		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
	}

	/**
	 * Default constructor.
	 */
	public DomainVersionTableController() {
		super();
	}

	// -------------------------------------------------------- Public Methods

	/**
	 * Perform the business logic of this tiles action.
	 * 
	 * @param context
	 *            The component context we are running in
	 * @param mapping
	 *            The ActionMapping used to select this instance
	 * @param form
	 *            The optional ActionForm for this request (if any)
	 * @param request
	 *            The HTTP request we are processing
	 * @param response
	 *            The HTTP response we are creating
	 */
	public ActionForward execute(ComponentContext context,
			ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Returning null gives Struts no forward to follow, so the tile carries on rendering with
		// the form that perform left in the session.
		perform(context, request, response, getServlet().getServletContext());
		return null;
	}

	public void perform(ComponentContext context, HttpServletRequest request,
			HttpServletResponse response, ServletContext servletContext)
			throws ServletException, IOException {
		String METHOD_NAME = "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext)";


		logger.entering(CLASS_NAME, METHOD_NAME);

		HttpSession session = request.getSession();

		ManagedSetDomainVersionCollectionForm versionCollectionForm = null;

		try {
		
			// The form is put in the session before it is filled, so the page sees this same
			// object; the setAttribute at the end stores the same reference again.
			versionCollectionForm = new ManagedSetDomainVersionCollectionForm();

			session
					.setAttribute(
							"com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionCollectionForm",
							versionCollectionForm);

			ConfigFileHelper
					.addFormBeanKey(
							session,
							"com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionCollectionForm");

			// DomainDetailForm must already be in the session; its ref id picks the domain whose
			// versions are listed.
			DomainDetailForm domainDetailForm = (DomainDetailForm) session
					.getAttribute("com.ibm.datapower.dmi.console.form.DomainDetailForm");
			
			String refId = domainDetailForm.getRefId();
			

			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "refId = "
					+ refId);

			ManagedSetDetailForm detailForm = (ManagedSetDetailForm) session
					.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");

			// A missing ManagedSetDetailForm only produces a warning; the version lookup below
			// does not depend on it.
			if (detailForm == null) {
				logger.log(Level.WARNING,
						"ManagedSetDetailForm is NULL!");
			}

			if (detailForm != null) {
				detailForm.getName();
			}

			// Fills the contents of versionCollectionForm with every version of the domain
			// identified by refId.
			DataPowerDomainUtilities.getAllDomainVersionsForDomain(
					request, getResources(request),
					versionCollectionForm,
					refId);

			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
					"Got versionCollectionForm");

			// need to re-setup the CollectionForm so it knows how to
			// sort/display

			versionCollectionForm.setParentRefId("");
			// Filter "versionNumber" with pattern "*" matches every row, and the column and DESC
			// order sort by version number from highest to lowest.
			versionCollectionForm.setSearchFilter("versionNumber");
			versionCollectionForm.setSearchPattern("*");
			versionCollectionForm.setColumn("versionNumber");
			versionCollectionForm.setOrder("DESC");
			// The query result and the displayed subset are both the full contents, so no rows are
			// filtered out before display.
			versionCollectionForm.setQueryResultList(versionCollectionForm
					.getContents());
			versionCollectionForm.setSubsetList(versionCollectionForm
					.getContents());
			versionCollectionForm.setContextId("datapower");
			versionCollectionForm.setParentUri("datapower");

		} catch (Exception e) {

			// perform may only throw ServletException or IOException, so any other exception is
			// wrapped in a RuntimeException after being logged.
			logger.log(Level.SEVERE, "exception", e);

			throw new RuntimeException(e);
		}

		logger
				.logp(
						Level.FINER,
						CLASS_NAME,
						METHOD_NAME,
						"putting domain version form into session");

                // Set commonly used params
                versionCollectionForm.setPageNumber ("1");
                // The table starts on page 1 with a lower bound of 1 and an upper bound of 99.
                versionCollectionForm.setLowerBound (1);
                versionCollectionForm.setUpperBound (99);

		session
				.setAttribute(
						"com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionCollectionForm",
						versionCollectionForm);
	}

	// -------------------------------------------------------- Protected Methods

	/**
	 * Return the id of the panel.
	 */
	protected String getPanelId() {
		// A fixed panel key; it does not depend on the request.
		return "DataPower.device.content.main";
	}

	/**
	 * Implements the Tiles Controller interface with the caller's servlet context, where the
	 * Struts execute takes it from getServlet().
	 */
	public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
		perform(c, rq, rs, sc);
	}
}
