/*
 * Builds the settings-version table for the managed set named by the session's
 * ManagedSetDetailForm and stores it in the session. The form is filled by
 * DataPowerSettingsUtilities, then sorted in "DSC" order on versionNumber and cut to rows 1 to 5
 * as the first page. Both execute overloads delegate to perform. Any exception while building the
 * form is logged and rethrown unchecked, so the session attribute is only written after a complete
 * build.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionCollectionForm;
import com.ibm.datapower.dmi.console.utils.DataPowerSettingsUtilities;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.logging.LoggerHelper;

import java.io.IOException;
import java.util.List;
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

/**
 * Extends TilesAction and implements Tiles Controller, so the same table-building code runs
 * whether the tile is invoked as an action or as a controller.
 */
public class SettingsTableController extends TilesAction implements Controller {

	protected static final String CLASS_NAME = SettingsTableController.class
			.getName();
	/**
	 * Assigned once in the static block and added to the shared "com.ibm.datapower.dmi.console"
	 * logger group.
	 */
	protected static Logger logger = null;
	static {
		logger = Logger.getLogger(CLASS_NAME);
		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
	}

	public SettingsTableController() {
		super();
	}

	public ActionForward execute(ComponentContext componentcontext,
			ActionMapping actionmapping, ActionForm actionform,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		perform(componentcontext, request, response, getServlet()
				.getServletContext());
		// Returning null means Struts does no forward of its own; the tile renders using the form
		// that perform left in the session.
		return null;
	}

	/**
	 * Builds the settings version collection form for the selected managed set
	 * and puts it into the session.
	 */
	public void perform(ComponentContext tileContext,
			HttpServletRequest request, HttpServletResponse response,
			ServletContext context) throws ServletException, IOException {
		final String METHOD_NAME = "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext";
		logger.entering(CLASS_NAME, METHOD_NAME);
		// First get the managed set form from the session.
		HttpSession session = request.getSession();
		// The session key is the form's fully qualified class name, the same naming pattern used
		// for the collection form written below.
		ManagedSetDetailForm msDetailForm = (ManagedSetDetailForm) session
				.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");

		if (msDetailForm == null) {
			// TODO: Error message landing page?
			logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
					"Could not find ManagedSetDetailForm");
		}
		// first get the name of the selected managed set, so we can query for
		// it's settings versions
		String msName = msDetailForm.getName();

		// Declared outside the try block so the finished form is still reachable when it is stored
		// in the session afterwards.
		ManagedSetSettingsVersionCollectionForm versionCollectionForm;
		try {
			versionCollectionForm = new ManagedSetSettingsVersionCollectionForm();
			// Fills the form's contents with every settings version of the managed set named
			// msName.
			DataPowerSettingsUtilities
					.getAllSettingsVersionsForManagedSet(request,
							versionCollectionForm, msName, getResources(request));
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
					"versionCollectionForm.getContents().size()="
							+ versionCollectionForm.getContents().size());
			versionCollectionForm.setResourceUri("datapower");
			versionCollectionForm.setParentRefId(msName);
			String colName = "versionNumber";
			// DSC is sort order, the other meaning would be ASC
			String order = "DSC";
			// One column name serves as the search filter, the sort column and the sorting key,
			// with a "*" pattern.
			versionCollectionForm.setSearchFilter(colName);
			versionCollectionForm.setSearchPattern("*");
			versionCollectionForm.setColumn(colName);
			versionCollectionForm.setOrder(order);
			List allContents = versionCollectionForm.getContents();
			// The query result list starts as the full unsorted contents, and is then replaced by
			// its sorted copy.
			versionCollectionForm.setQueryResultList(allContents);
			// start on first page
			versionCollectionForm.setPageNumber("1");
			// Rows 1 to 5 form the first page, matching page number "1".
			int lowerBound = 1;
			int upperBound = 5;// TODO set upper bound
								// to be something
								// dependent on size
								// of version
								// collection?
			versionCollectionForm.setLowerBound(lowerBound);
			versionCollectionForm.setUpperBound(upperBound);
			List queryResultList = versionCollectionForm.getQueryResultList();
			// The sorted list replaces the query result list, so later paging works from the
			// sorted order rather than from load order.
			List sortedList = ConfigFileHelper.sort(queryResultList, colName,
					order);
			versionCollectionForm.setQueryResultList(sortedList);
			// Keeps only the entries between the bounds; with twelve versions the subset holds the
			// first five of the sorted list.
			List filteredList = ConfigFileHelper.filter(sortedList, lowerBound,
					upperBound);
			versionCollectionForm.setSubsetList(filteredList);
			versionCollectionForm.setContextId("datapower");
			versionCollectionForm.setParentUri("datapower");

		} catch (Exception ex) {
			logger.log(Level.SEVERE, "exception", ex);
			// Rethrowing stops perform before the session is updated, so any earlier form under
			// that key stays in place.
			throw new RuntimeException(ex);
		}

		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
				"putting form into session");

		session
				.setAttribute(
						"com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionCollectionForm",
						versionCollectionForm);
		// Records the form's session key with ConfigFileHelper's form bean keys in the session.
		ConfigFileHelper
				.addFormBeanKey(session,
						"com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionCollectionForm");
		logger.exiting(CLASS_NAME, METHOD_NAME);
		return;

	}

	protected String getPanelId() {
		/**
		 * MUST return the panel identifier.
		 */
		return "DataPower.device.content.main";
	}
	/**
	 * Controller-interface entry point; it forwards its four arguments unchanged to perform.
	 */
	public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
		perform(c, rq, rs, sc);
	}
}
