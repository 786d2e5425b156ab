package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceCollectionForm;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerDeviceUtilities;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.console.core.form.AbstractCollectionForm;
import com.ibm.ws.logging.LoggerHelper;

import java.io.IOException;
import java.util.Collection;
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

public class DeviceController extends TilesAction implements Controller {

	protected final static String CLASS_NAME = DeviceController.class.getName();
	protected static Logger logger = null;
	static {
		logger = Logger.getLogger(CLASS_NAME);
		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
	}

	public ActionForward execute(ComponentContext context,
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		perform(context, request, response, getServlet().getServletContext());
		// Returns null because a Tiles controller prepares the form and does not choose a forward.
		return null;
	}

	public void perform(ComponentContext context, HttpServletRequest request,
			HttpServletResponse response, ServletContext servletContext)
			throws ServletException, IOException {

		String METHOD_NAME = "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext)";
		logger.entering( CLASS_NAME, METHOD_NAME);

		// Reload happens only for the triggers in requiresReload. Otherwise the form left in the
		// session by an earlier request is shown unchanged, including its paging and sort.
		if (!requiresReload(request)) {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
					"Not requiring reload");
			logger.exiting( CLASS_NAME, METHOD_NAME);
			return;
		}

		HttpSession session = request.getSession();
		DeviceCollectionForm collectionForm = new DeviceCollectionForm();
		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting collection form into session");
		// The new form is stored and registered before it is filled, so the session never keeps
		// the previous request's form once a reload starts.
		session.setAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm", collectionForm);
		ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.DeviceCollectionForm");

		String perspective = request.getParameter("perspective");
		if ( perspective != null) {
			collectionForm.setPerspective( perspective);
		}
		else {
			// With no perspective parameter, the form keeps its own default perspective.
			perspective = collectionForm.getPerspective();
		}

		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "clearing collectionForm");
		collectionForm.clear();
		// setupCollectionForm loads the devices and already pages them at 20 rows. The search
		// setup and fillList below run again on the loaded contents, so the session row count
		// decides the final page.
		setupCollectionForm(collectionForm, request);

		// The session holds the row count as a String. A non-numeric value there makes parseInt
		// throw NumberFormatException out of perform.
		int maxRows = 20;
		// Store the default visible row count in the session, or read the one already there
		if (session.getAttribute("paging.visibleRows") == null)
			session.setAttribute("paging.visibleRows", Integer.toString(maxRows));
			else
				maxRows = Integer.parseInt((String) session.getAttribute("paging.visibleRows"));

		// Initialize the search params.
		initializeSearchParams(collectionForm, request);

		// Shows the first page as rows 1 through maxRows of the sorted result.
		fillList(collectionForm, 1, maxRows);

		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting form into session");
		session.setAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm", collectionForm);

		logger.exiting( CLASS_NAME, METHOD_NAME);

	}


	protected void initializeSearchParams( AbstractCollectionForm collectionForm, HttpServletRequest request) {

		String METHOD_NAME = "initializeSearchParams(AbstractCollectionForm, HttpServletRequest)";
		// Get the prefs for filter/search pattern for this session.
		UserPreferenceBean prefsBean = (UserPreferenceBean)request.
				getSession().getAttribute("prefsBean");
		// If prefsBean is missing, the first getProperty call throws. The catch then leaves the
		// form's filter, pattern, column and order as they were.
		try {
			// Check whether or not search criteria is to
			//    be retained between sessions.
			boolean retain = new Boolean(prefsBean.getProperty(
					"UI/Collections/DataPowerDevice/Preferences",
					"retainSearchCriteria", "false")).booleanValue();
			String filter;
			String pattern;
			if (retain) {
				// Retain the search params.
				filter = prefsBean.getProperty(
						"UI/Collections/DataPowerDevice/Preferences",
						"searchFilter", "name");
				pattern = prefsBean.getProperty(
						"UI/Collections/DataPowerDevice/Preferences",
						"searchPattern", "*");	// Default to "*".
			} else {
				// Reset the search params.
				filter = "name";
				pattern = "*";
			}
			collectionForm.setSearchFilter( filter);
			collectionForm.setSearchPattern( pattern);
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "filter = " + filter + ", pattern = " + pattern);
			// Results are sorted ascending on the same column the search filters on.
			collectionForm.setColumn( filter);
			collectionForm.setOrder( "ASC");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sorts the query result list of the collection form by its column and
	 * order, and stores the rows and page bounds in the form.
	 * 
	 * @param collectionForm
	 *                The collection form
	 * @param low
	 *                Beginning index of list
	 * @param high
	 *                End index of list
	 */
	protected void fillList(AbstractCollectionForm collectionForm, int low, int high) {
		List allObjects = collectionForm.getContents();
		List queryResultList = collectionForm.getQueryResultList();
		int filteredObjects = queryResultList.size();
		String filteredRows = String.valueOf(filteredObjects);
		collectionForm.setFilteredRows( filteredRows);
		int totalObjects = allObjects.size();
		String totalRows = String.valueOf(totalObjects);
		collectionForm.setTotalRows( totalRows);
		String colName = collectionForm.getColumn();
		String order = collectionForm.getOrder();
		// The page number is always reset to "1", whatever low is.
		collectionForm.setPageNumber( "1");
		collectionForm.setLowerBound( low);
		// The upper bound is capped at the result size. For example, 7 results with high 20 give
		// bounds 1 to 7.
		if ( filteredObjects < high) {
			collectionForm.setUpperBound( filteredObjects);
		}
		else {
			collectionForm.setUpperBound( high);
		}
		// Sorting happens before the subset is taken, so the page holds the first rows in sorted
		// order. The sorted list is stored back so later pages keep the same order.
		List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);
		collectionForm.setQueryResultList( sortedList);

		// fill the subset list with the already filtered, sorted list
		List filteredList = ConfigFileHelper.filter(sortedList, low, high);
		collectionForm.setSubsetList( filteredList);
	}

	/*
	 * If no messages bundle currently exist, then we create a new
	 * IBMErrorMessage bundle.
	 */
	private IBMErrorMessages getMessages() {
		// A new bundle is returned on every call.
		return new IBMErrorMessages();
	}

	protected void setupCollectionForm(DeviceCollectionForm collectionForm, HttpServletRequest request) {

		String METHOD_NAME = "setupCollectionForm(DeviceCollectionForm, HttpServletRequest)";
		int maxRows = 20;
		try {
			// now get list of devices
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Executing admin task");
			DataPowerDeviceUtilities.getAllDevices(collectionForm, request, getResources(request));

			// The Struts error attribute is only logged here and does not change the flow.
			Object obj = request.getAttribute("org.apache.struts.action.ERROR");
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "obj=" + obj);

			Collection coll = null;
			// process cmdMessages from dpCommand
			coll = (Collection) request.getAttribute("cmdMessages");
			// Command messages are reported only when the collection exists and is not empty.
			if ( (coll != null) && (!coll.isEmpty()) ) {
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "setting command info message");
				DataPowerUtilities.setCommandInfoMessages ( request, getResources(request), coll, getMessages() );
			}

			// Get the prefs for filter/search pattern for this session.
			initializeSearchParams(collectionForm, request);

			// Fill up the list.

			List allObjects = collectionForm.getContents();
			// The query result is the full contents, so the filtered and total row counts are
			// equal at this point.
			collectionForm.setQueryResultList(allObjects);

			// now sort and set up subset list
			fillList(collectionForm, 1, maxRows);

		} catch (DataPowerCommandException dpce) {
			logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "exception", dpce);
			// The checked command exception is wrapped so it can leave perform, which declares
			// only ServletException and IOException.
			throw new RuntimeException(dpce);
		}

	}


	protected String getPanelId() {
		return "DataPower.device.content.main";
	}


	/**
	 * Determines whether the device collection must be reloaded for this request.
	 * 
	 * @param request
	 *                The current request
	 * @return true if the collection must be reloaded
	 */
	protected static boolean requiresReload(HttpServletRequest request) {
		String METHOD_NAME = "requiresReload";
		String servletPath = request.getServletPath();

		if (logger.isLoggable(  Level.FINEST)) {
			logger.logp( Level.FINEST, CLASS_NAME, METHOD_NAME, servletPath);
			logger.logp( Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
		}

		// Navigator and forward commands, a scope change, or the remove button force a reload. Any
		// other request keeps the session form.
		if (servletPath.endsWith("navigatorCmd.do")) {
			return (true);
		}

		if (servletPath.endsWith("forwardCmd.do")) {
			return (true);
		}

		// if we are changing scopes, we must reload
		if ((request.getAttribute("scopeChanged") != null)) {
			return (true);
		}

		// removing device from navigator
		if (request.getParameter("button.remove") != null) {
			return(true);
		}

		return (false);
	}


	/**
	 * Tiles Controller entry point. It shares perform with the action path.
	 */
	public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
		perform(c, rq, rs, sc);
	}
}
