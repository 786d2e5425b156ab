/*
 * Prepares the settings version history list for a managed set before its tile is rendered.
 * perform does work only when requiresReload finds a navigation, a scope change, a delete or a
 * revert. On other requests the collection form already in the session is reused untouched. On
 * reload it finds or creates the collection form in the session and clears it. setupCollectionForm
 * then loads every settings version of the managed set named by the session's
 * ManagedSetDetailForm. initializeSearchParams sets the search and sort defaults, and fillList
 * sorts the results and cuts the first page using the session's page size.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionCollectionForm;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerSettingsUtilities;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.console.core.form.AbstractCollectionForm;
import com.ibm.ws.logging.LoggerHelper;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.actions.TilesAction;

public class SettingsVersionHistoryController extends TilesAction implements Controller {

    private IBMErrorMessages _messages;

    protected static final String CLASS_NAME = SettingsVersionHistoryController.class.getName();
    protected static Logger logger = null;

    static {
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    /**
     * Struts Tiles entry point. It only refreshes session state through perform and returns null,
     * so no ActionForward is followed from here.
     */
    @Override
    public ActionForward execute(ComponentContext context, ActionMapping mapping, org.apache.struts.action.ActionForm form, javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response) throws Exception {

        perform(context, request, response, getServlet().getServletContext());
        return null;
    }

    public void perform(ComponentContext context, javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response, javax.servlet.ServletContext servletContext)
        throws javax.servlet.ServletException, java.io.IOException {

        final String METHOD_NAME = "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext)";
        logger.entering(CLASS_NAME, METHOD_NAME);
        // Without a reload trigger the session form keeps its contents, search string and sort
        // order exactly as the last request left them.
        if (!requiresReload(request)) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "does not require reload");
            logger.exiting(CLASS_NAME, METHOD_NAME);
            // nothing to do
            return;
        }

        javax.servlet.http.HttpSession session = request.getSession();

        String managedSetSettingsVersionCollectionFormKey = "com.ibm.datapower.dmi.console.form.ManagedSetSettingsVersionCollectionForm";
        ManagedSetSettingsVersionCollectionForm settingsVersionCollectionForm = (ManagedSetSettingsVersionCollectionForm) session.getAttribute(managedSetSettingsVersionCollectionFormKey);
        if (settingsVersionCollectionForm == null) {
            // initialize this here.
            settingsVersionCollectionForm = new ManagedSetSettingsVersionCollectionForm();

            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting collection form into session");
            session.setAttribute(managedSetSettingsVersionCollectionFormKey, settingsVersionCollectionForm);
            ConfigFileHelper.addFormBeanKey(session, managedSetSettingsVersionCollectionFormKey);
        }

        // A perspective request parameter is saved on the form. When the parameter is absent, the
        // value saved earlier is used, so the choice survives later reloads.
        String perspective = request.getParameter("perspective");
        if (perspective != null) {
            settingsVersionCollectionForm.setPerspective(perspective);
        } else {
            perspective = settingsVersionCollectionForm.getPerspective();
        }

        // reset all the search-filtering-sorting etc bits on the form.
        // Do this here every time we reach the collection by itself.
        // not if we come back from the details & servant pages - keeps search settings etc.
        settingsVersionCollectionForm.clear();

        // this will load the data from the back end into the form.
        setupCollectionForm(settingsVersionCollectionForm, request);

        // The page size is read from the session's "paging.visibleRows" string. The first visit
        // stores "20", and later visits parse whatever is stored, so a stored "50" gives a page of
        // rows 1 to 50. A non-numeric value makes Integer.parseInt throw NumberFormatException.
        int defSetting = 20;
        if (session.getAttribute("paging.visibleRows") == null) {
            session.setAttribute("paging.visibleRows", Integer.toString(defSetting));
        } else {
            defSetting = Integer.parseInt((String) session.getAttribute("paging.visibleRows"));
        }

        // must call this method AFTER the setupCollectionForm method
        // this sets up the search & sort defaults for this collection
        // saved off in the user preferences.
        initializeSearchParams(settingsVersionCollectionForm, request);

        // setupCollectionForm already paged with a fixed 20. This second pass repeats the sort and
        // paging with the session page size, always starting from row 1.
        fillList(settingsVersionCollectionForm, 1, defSetting);

        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting form into session");
        session.setAttribute(managedSetSettingsVersionCollectionFormKey, settingsVersionCollectionForm);

        logger.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Initialize the search params.
     * 
     * @param collectionForm
     * @param request
     */
    protected void initializeSearchParams(AbstractCollectionForm collectionForm, HttpServletRequest request) {

        // Reads the "retainSearchCriteria" preference for this collection from the session's
        // prefsBean. When it is true, the saved searchFilter and searchPattern are used,
        // defaulting to "name" and "*". Otherwise the filter is "versionNumber" and the pattern
        // "*". The filter also becomes the sort column, and the order is always "DSC". Any
        // exception, including one caused by a missing prefsBean, is printed and not rethrown.
        final String METHOD_NAME = "initializeSearchParams(AbstractCollectionForm, HttpServletRequest)";
        String filter;
        String pattern;

        javax.servlet.http.HttpSession _session = request.getSession();
        UserPreferenceBean usPrefBean = (UserPreferenceBean) _session.getAttribute("prefsBean");

        try {
            boolean retain = false;
            // new Boolean(String) is true only for "true" in any letter case. Every other value,
            // including the default "false", turns retention off.
            retain = new Boolean(usPrefBean.getProperty("UI/Collections/DataPowerSettingVersionHistory/Preferences", "retainSearchCriteria", "false"));

            if (retain) {
                filter = usPrefBean.getProperty("UI/Collections/DataPowerSettingVersionHistory/Preferences", "searchFilter", "name");
                pattern = usPrefBean.getProperty("UI/Collections/DataPowerSettingVersionHistory/Preferences", "searchPattern", "*");
            } else {
                filter = "versionNumber";
                pattern = "*";
            }

            collectionForm.setSearchFilter(filter);
            collectionForm.setSearchPattern(pattern);
            collectionForm.setColumn(filter);
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "filter = " + filter + ", pattern = " + pattern);
            collectionForm.setOrder("DSC");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sort the query results and set the row counts, paging bounds and
     * visible subset on the form.
     * 
     * @param collectionForm
     * @param lowerBound
     * @param upperBound
     */
    protected void fillList(AbstractCollectionForm collectionForm, int lowerBound, int upperBound) {

        // filteredRows counts the query result list and totalRows counts the full contents, so a
        // search matching 3 of 40 versions gives 3 and 40. The page number is reset to "1" on
        // every call. The sorted list replaces the query result list, and ConfigFileHelper.filter
        // takes the visible subset from it.
        java.util.List allObjects = collectionForm.getContents();
        java.util.List queryResultList = collectionForm.getQueryResultList();

        int size = queryResultList.size();
        String filteredRows = String.valueOf(size);
        collectionForm.setFilteredRows(filteredRows);

        int totaltRows = allObjects.size();
        String totalRows = String.valueOf(totaltRows);
        collectionForm.setTotalRows(totalRows);

        String colName = collectionForm.getColumn();
        String order = collectionForm.getOrder();

        collectionForm.setPageNumber("1");

        collectionForm.setLowerBound(lowerBound);
        // The form's upper bound is capped at the result count. With 7 results and upperBound 20,
        // the form records bounds 1 to 7.
        if (size < upperBound) {
            collectionForm.setUpperBound(size);
        } else {
            collectionForm.setUpperBound(upperBound);
        }

        List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);
        collectionForm.setQueryResultList(sortedList);
        List filteredList = ConfigFileHelper.filter(sortedList, lowerBound, upperBound);
        collectionForm.setSubsetList(filteredList);
		
	}
	/**
	 * Loads every settings version of the managed set into the form and sets up its query list,
	 * search settings and first page. The managed set name comes from the session's
	 * ManagedSetDetailForm, so that form must already be in the session. A
	 * DataPowerCommandException is logged at SEVERE and rethrown wrapped in a RuntimeException.
	 */
	protected void setupCollectionForm(ManagedSetSettingsVersionCollectionForm settingsVersionCollectionForm,
            HttpServletRequest request) {
        final String METHOD_NAME = "setupCollectionForm(ManagedSetCollectionForm, HttpServletRequest)";

        int defSetting = 20;

        try {

            javax.servlet.http.HttpSession _session = null;

            // getSession(false) returns null instead of creating a session when none exists.
            _session = request.getSession(false);

            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "stuffing detail form into collection...");

            try {

                // Get the managed set name from the detail form, and use that
                // to get its Settings Version History
                ManagedSetDetailForm detailForm = (ManagedSetDetailForm) _session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
                if (detailForm == null) {
                    logger.log(Level.WARNING, "ManagedSetDetailForm is NULL!");
                }
                String msName = detailForm.getName();
                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Getting managed set by name=" + msName);
                // The contents are cleared before DataPowerSettingsUtilities fills them, so
                // versions from an earlier load do not remain.
                settingsVersionCollectionForm.clear();

                // get all the managed set's setting version history:
                DataPowerSettingsUtilities.getAllSettingsVersionsForManagedSet(request, settingsVersionCollectionForm, msName,
                    getResources(request));
            } catch (DataPowerCommandException dpce) {
                logger.log(Level.SEVERE, "exception", dpce);
                throw new RuntimeException(dpce);
            }

            settingsVersionCollectionForm.setResourceUri("datapower");
            settingsVersionCollectionForm.setParentRefId("datapower");
            settingsVersionCollectionForm.setContextId("dataPower");
            settingsVersionCollectionForm.setParentUri("datapower");

            // this initializes the search string to be * - no search as yet
            // this also initializes the sort column & order
            initializeSearchParams(settingsVersionCollectionForm, request);

            // The query result list starts as the whole contents list, meaning no search has
            // narrowed it yet. fillList then sorts it and takes the first page.
            List allObjects = settingsVersionCollectionForm.getContents();
            settingsVersionCollectionForm.setQueryResultList(allObjects);

            // set the subset list for display on the list page also
            fillList(settingsVersionCollectionForm, 1, defSetting);
        } catch (java.lang.Throwable exception) {
            throw exception;
        }
    }

    protected String getPanelId() {
        return "DataPower.settings.history.content.main";
    }

    /**
     * Returns true when the request shows that the list must be rebuilt. The triggers are a
     * servlet path ending in navigatorCmd.do or forwardCmd.do, any "scopeChanged" request
     * attribute, or a "button.delete" or "button.settings.revert" parameter. Each check stands
     * alone, and a request matching none of them returns false.
     */
    protected static boolean requiresReload(HttpServletRequest request) {
        final String METHOD_NAME = "requiresReload(HttpServletRequest)";

        String servletPath = request.getServletPath();
        if (servletPath.endsWith("navigatorCmd.do")) {
            return true;
        }
        if (servletPath.endsWith("forwardCmd.do")) {
            return true;
        }

        // Only the presence of the attribute matters; its value is never read.
        Object ob = request.getAttribute("scopeChanged");
        if (ob != null) {
            return true;
        }

        if (request.getParameter("button.delete") != null) {
            return true;
        }

        if (request.getParameter("button.settings.revert") != null) {
            return true;
        }

        return false;
    }

    /**
     * Tiles Controller entry point. It receives the servlet context directly and delegates to
     * perform.
     */
    public void execute(ComponentContext c, HttpServletRequest rq, javax.servlet.http.HttpServletResponse rs, javax.servlet.ServletContext sc) throws Exception {
        perform(c, rq, rs, sc);
    }
}
