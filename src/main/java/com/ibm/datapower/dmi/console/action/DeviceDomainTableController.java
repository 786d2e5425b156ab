package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.DomainCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerDomainUtilities;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.form.AbstractCollectionForm;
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
 * This is a controller class for the table of domains on a device. Use this
 * controller to initialize the domain collection form and load its data.
 */
public class DeviceDomainTableController extends TilesAction implements Controller {

	protected final static String CLASS_NAME = DeviceDomainTableController.class.getName();
	protected static Logger logger = null;

	static {
		logger = Logger.getLogger(CLASS_NAME);
		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
	}

	/**
	 * Create a handler for the tiles action so the controller is called
	 * before getting the page.
	 *
	 * @see org.apache.struts.tiles.actions.TilesAction#execute(ComponentContext, ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	public ActionForward execute(ComponentContext context, ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Returning null means no forward is taken; this controller only fills the session form
		// the tile displays.
		perform(context, request, response, getServlet().getServletContext());
		return null;
	}

	/**
	 * Create a method to refresh the context and collection forms with data.
	 */
	public void perform(ComponentContext context, HttpServletRequest request,
			HttpServletResponse response, ServletContext servletContext) throws ServletException, IOException 
	{
		final String METHOD_NAME = "";
		logger.log(Level.FINER, "entering perform...");

		HttpSession session = request.getSession();

		// A new form each time, so no rows or bounds from an earlier view survive. It is stored
		// before loading and again after.
		DomainCollectionForm collectionForm = new DomainCollectionForm();

		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting domain collection form into session");
		session.setAttribute("com.ibm.datapower.dmi.console.form.DomainCollectionForm", collectionForm);
		
		ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.DomainCollectionForm");

		String perspective = request.getParameter("perspective");

		if (perspective != null) 
		{
			collectionForm.setPerspective(perspective);
		} 
		else 
		{
			perspective = collectionForm.getPerspective();
		}

		collectionForm.clear(); // clear the form
		setupCollectionForm(collectionForm, request); // fetch the collection

		// Only the first page of at most 99 rows is prepared.
		int maxRows = 99;
		
		initializeSearchParams(collectionForm, request);  // set search properties
		fillList(collectionForm, 1, maxRows); // filter the domains
		
		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting domain form into session");
		session.setAttribute("com.ibm.datapower.dmi.console.form.DomainCollectionForm", collectionForm);
	}

	/**
	 * Initialize search parameters. These determine the filter type and pattern used
	 * when displaying the table.
	 * @param collectionForm
	 * @param request
	 */

	protected void initializeSearchParams(AbstractCollectionForm collectionForm, HttpServletRequest request) 
	{
		// Initialize the preference bean
		String searchFilter = "*";
		String searchPattern = "*";
		
		UserPreferenceBean prefsBean = (UserPreferenceBean) request.getSession().getAttribute("prefsBean");
		try 
		{
			// True only for the string "true", in any letter case.
			boolean retain = (new Boolean(prefsBean.getProperty(
							"UI/Collections/DataPower/Preferences",
							"retainSearchCriteria", "false"))).booleanValue();
			if (retain) 
			{
				searchFilter = prefsBean.getProperty(
						"UI/Collections/DataPower/Preferences",
						"searchFilter", "name");
				searchPattern = prefsBean.getProperty(
						"UI/Collections/DataPower/Preferences",
						"searchPattern", "*");
			} 
			else 
			{
				searchFilter = "versionNumber";
				searchPattern = "*";
			}
			collectionForm.setSearchFilter(searchFilter);
			collectionForm.setSearchPattern(searchPattern);
			collectionForm.setColumn(searchFilter);
			collectionForm.setOrder("DESC");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Apply filters to contents list. This can be used as is, or it can be
	 * overridden when custom filters are required.
	 */

	protected void fillList(AbstractCollectionForm collectionForm, int lowerBound, int upperBound) {

		// get the contents (List) that were added into this collectionForm
		List allObjects = collectionForm.getContents();

		List queryResultList = collectionForm.getQueryResultList();

		// Calculate the sizes for the sort
		int filteredObjects = queryResultList.size();
		String filteredRows = String.valueOf(filteredObjects);
		collectionForm.setFilteredRows(filteredRows);

		int totalObjects = allObjects.size();
		String totalRows = String.valueOf(totalObjects);
		collectionForm.setTotalRows(totalRows);

		// Grab the search filters from the collectionForm and sort
		// the resultset accordingly.
		String colName = collectionForm.getColumn();
		String order = collectionForm.getOrder();

		// We prepare for the sort, so we can get back to the first page.
		collectionForm.setPageNumber("1");

		// Determine the table bounds based on the page
		collectionForm.setLowerBound(lowerBound);

		// Check to see if the upperbound is greater than the actual size.  If
		// so, use the actual size instead.
		if (filteredObjects < upperBound)
			collectionForm.setUpperBound(filteredObjects);
		else
			collectionForm.setUpperBound(upperBound);

		// Sort
		List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);
		collectionForm.setQueryResultList(sortedList);

		// Now we filter the resultset down to the rows being displayed
		// in the NEW page.
		List filteredList = ConfigFileHelper.filter(sortedList, lowerBound, upperBound);
		collectionForm.setSubsetList(filteredList);
	}


	/**
	 * This method always fetches the domains of the device into the collection
	 * form. It is protected, so it can be overridden or called from a derived class.
	 *
	 * @param collectionForm
	 * @param request
	 */

	protected void setupCollectionForm(DomainCollectionForm collectionForm, HttpServletRequest request) 
	{
		final String METHOD_NAME = "setupCollectionForm(DomainCollectionForm, HttpServletRequest";
		HttpSession session = request.getSession();
		
		ManagedSetDetailForm msDetailForm = (ManagedSetDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");

		try 
		{
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Inializing Manager...");
			DeviceDetailForm detailForm = (DeviceDetailForm)session.getAttribute("com.ibm.datapower.dmi.console.form.DeviceDetailForm");
			if ( detailForm == null ) 
			{
				logger.log(Level.WARNING, "deviceDetailForm is null!");
			}

			String deviceId = detailForm.getSerialNumber();
			// An empty managed set name is passed on as null, the same as a missing one.
			String msId = (detailForm.getManagedSetName() == null || detailForm.getManagedSetName().length() <= 0 ) ? null : detailForm.getManagedSetName();

			// get a list of domains
			DataPowerDomainUtilities.getAllDomainsForDevice(collectionForm,deviceId,msId,request,getResources(request));

			// initialize the search parameters
			initializeSearchParams(collectionForm, request);
			// set the query result list to the current set of contents
			List allObjects = collectionForm.getContents();
			
			// The query result starts as the full contents; fillList later replaces it with the
			// sorted list.
			collectionForm.setQueryResultList(allObjects);
	
		} 
		catch (DataPowerCommandException dpce) 
		{
			logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, dpce.getMessage(), dpce);
			throw new RuntimeException(dpce);

		} 
		catch (Exception e) 
		{
			logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Get the panel Id.
	 */
	protected String getPanelId() {
		return "DataPower.domain.content.main";
	}

 	/**
 	* This method will return the boolean value of whether or not the page should be
 	* reloaded.
 	*/
	protected static boolean requiresReload(HttpServletRequest request) 
	{
		final String METHOD_NAME = "requiresReload";

		String servletPath = request.getServletPath();

		//check the url and see if the navigatorCmd.do was called
		if(servletPath.endsWith("navigatorCmd.do"))
		{
			return true;
		}
		//check the url and see if the forwardCmd.do was called
		else if(servletPath.endsWith("forwardCmd.do"))
		{
			return true;
		}
		//check whether the scope was changed
		else if(request.getAttribute("scopeChanged")!=null)
		{
			return true;
		}
		//check for the delete button
		else if (request.getParameter("button.delete")!=null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * Tiles Controller entry point; it does the same work as the action path.
	 */
	public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
		perform(c, rq, rs, sc);
	}
}
