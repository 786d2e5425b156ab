/*
 * Builds a fresh table, on each request, of the domains that the managed set's master appliance
 * reports as unmanaged, and keeps it in the session for a Tiles panel. Both execute methods call
 * perform, which creates a DomainCollectionForm and stores it under the
 * UnmanagedDomainCollectionForm session key. setupCollectionForm then runs the dpGetAllDomainNames
 * admin task and adds one DomainDetailForm per returned name. initializeSearchParams sets the
 * search filter, pattern, sort column and order from the user preferences. fillList sorts the
 * query result list and cuts the first page of at most 99 rows into the subset list.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DomainCollectionForm;
import com.ibm.datapower.dmi.console.form.DomainDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.form.AbstractCollectionForm;
import com.ibm.ws.logging.LoggerHelper;

import java.io.IOException;
import java.util.HashMap;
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
 * fill the collection form list for display in the domain browse panel.
 */
public class UnmanagedDomainTableController extends TilesAction implements Controller {

    /**
     * Used as the logger name and as the class name in every logp, entering and exiting record.
     */
    protected static final String CLASS_NAME = UnmanagedDomainTableController.class.getName();
    protected static Logger logger = null;
    static {
        logger = Logger.getLogger(CLASS_NAME);
        // Joins this class's logger to the shared com.ibm.datapower.dmi.console logger group.
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    // note: in the event of an exception, the perform() method should let the
    // exception propagate up to the framework.
    public ActionForward execute( ComponentContext context,
                                  ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
                throws Exception
    {
        // Returning null means Struts follows no ActionForward; the tile renders from the forms
        // that perform leaves in the session.
        perform(context, request, response, getServlet().getServletContext());
        return null;
    } 

    /**
     * 
     * Fill in the collection form list objects required for display in the
     * domain panel.
     * 
     * The collection form is created anew on each request and stored in
     * the session.
     * 
     */
    @SuppressWarnings("unchecked")
    public void perform(ComponentContext context,
                        HttpServletRequest request,
                        HttpServletResponse response,
                        ServletContext servletContext) 
                throws ServletException, IOException
    {
        final String METHOD_NAME = 
                        "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext)";
        if (logger.isLoggable(Level.FINER))
            logger.log(Level.FINER, "entering perform...");
        logger.entering(CLASS_NAME, METHOD_NAME);
        // getSession() creates a session if none exists, so the session attributes below always
        // have a session to go into.
        HttpSession session = request.getSession();
        
        // Create the collection form and reset its contents
        DomainCollectionForm 
            collectionForm = new DomainCollectionForm();
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting domain collection form into session");
        // The form is put into the session before it is filled, and the same instance is stored
        // again at the end of perform.
        session.setAttribute(
                "com.ibm.datapower.dmi.console.form.UnmanagedDomainCollectionForm", collectionForm);
        ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.UnmanagedDomainCollectionForm");
        
        String perspective = request.getParameter("perspective");
        // A perspective request parameter overrides the new form's default; with no parameter, the
        // form keeps its own value.
        if (perspective != null) {
            collectionForm.setPerspective(perspective);
        } else {
            perspective = collectionForm.getPerspective();
        }
        // Empties the form so that it holds only the entries that setupCollectionForm adds next.
        collectionForm.clear();
        
        // Regenerate the domain list
        setupCollectionForm(collectionForm, request);
        // Use the default pagination filter (max 99)
        int upperBound = 99; 

        // Reapplies filter, pattern, column and order after setup; fillList then reads the column
        // and order from the form to sort, and shows rows 1 to 99.
        initializeSearchParams(collectionForm, request);
        
        //  Default number of rows to display
        fillList(collectionForm, 1, upperBound);
        if (logger.isLoggable(Level.FINER))
            logger.log(Level.FINER, "putting domain form into session");
        // Stores the filled instance under the same key, so the attribute refers to the finished
        // form.
        session.setAttribute(
                "com.ibm.datapower.dmi.console.form.UnmanagedDomainCollectionForm", collectionForm);
        logger.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
     * Set the search filter, pattern, column and order of the collection form.
     * 
     * The filter and pattern come from the user preferences if the search
     * criteria are retained, otherwise column "name" and pattern "*" are used.
     * The order is always descending.
     */
    protected void initializeSearchParams(AbstractCollectionForm collectionForm,
                HttpServletRequest request) {
        // Filter defaults to the name column and pattern to *; these values apply whenever search
        // criteria are not retained.
        final String DEFAULT_SEARCH_PATTERN = "*";
        final String PREFERENCE_RETAIN_SEARCH_CRITERIA = "retainSearchCriteria";
        // Preference node under which the retain flag, filter and pattern are looked up in the
        // user preference bean.
        final String UI_PREFERENCES = "UI/Collections/DataPower/Preferences";
        final String PREFERENCE_SEARCH_PATTERN = "searchPattern";
        final String PREFERENCE_SEARCH_FILTER = "searchFilter";
        final String DEFAULT_SEARCH_FILTER = "name";
        final String DEFAULT_ORDER = "DESC";
        String filter = DEFAULT_SEARCH_FILTER;
        String pattern = DEFAULT_SEARCH_PATTERN;
        
        HttpSession session = request.getSession();
        // If the session holds no prefsBean, the resulting exception is caught below and the
        // form's search fields are left unset.
        UserPreferenceBean prefsBean = (UserPreferenceBean) session.getAttribute("prefsBean");
        try {
            // Read the preferences directly from the user preference bean.
            boolean retain = Boolean.valueOf(
            		prefsBean.getProperty(UI_PREFERENCES, 
            				PREFERENCE_RETAIN_SEARCH_CRITERIA, "false")).booleanValue();

            if (retain) {    	
            	// A retained filter also becomes the sort column, e.g. a stored filter "status"
            	// makes the table sort by status.
            	filter = prefsBean.getProperty(UI_PREFERENCES, 
            				PREFERENCE_SEARCH_FILTER, 
            				DEFAULT_SEARCH_FILTER);
            	pattern = prefsBean.getProperty(UI_PREFERENCES, 
                        PREFERENCE_SEARCH_PATTERN, 
                        DEFAULT_SEARCH_PATTERN);
            } 
            collectionForm.setSearchFilter(filter);
            collectionForm.setSearchPattern(pattern);
    		collectionForm.setColumn(filter);
    		// The order is set to DESC on every call, whatever the preferences say.
    		collectionForm.setOrder(DEFAULT_ORDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Fill the list with domains
     */
    protected void fillList( AbstractCollectionForm collectionForm,
                             int lowerBound, 
                             int upperBound) 
    {
        // contents holds every domain and the query result list holds the rows that pass the
        // search; both counts are stored as strings for display.
        List allObjects = collectionForm.getContents();
        List queryResultList = collectionForm.getQueryResultList();
        int filteredObjects = queryResultList.size();
        String filteredRows = String.valueOf(filteredObjects);
        collectionForm.setFilteredRows(filteredRows);
        int totalObjects = allObjects.size();
        String totalRows = String.valueOf(totalObjects);
        collectionForm.setTotalRows(totalRows);
        String colName = collectionForm.getColumn();
        String order = collectionForm.getOrder();
        // The table is reset to page 1 whenever the list is rebuilt.
        collectionForm.setPageNumber("1");
        collectionForm.setLowerBound(lowerBound);
        // Clamps the displayed upper bound to the number of filtered rows, e.g. 5 domains give 5
        // while 150 give 99; the filter call below still receives the unclamped bound.
        if (filteredObjects < upperBound) {
            collectionForm.setUpperBound(filteredObjects);
        } else {
            collectionForm.setUpperBound(upperBound);
        }
    
        // The sorted list replaces the query result list, and the rows from lowerBound to
        // upperBound become the subset list shown in the table.
        List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);
        collectionForm.setQueryResultList(sortedList);
        List filteredList = ConfigFileHelper.filter(sortedList, lowerBound, upperBound);
        collectionForm.setSubsetList(filteredList);
    }
    
    /**
     * Fill the collection form with the unmanaged domains of the managed
     * set's master appliance and set the collection defaults.
     */
    @SuppressWarnings("unchecked")
	protected void setupCollectionForm
            (DomainCollectionForm collectionForm, HttpServletRequest request) 
    {
        final String METHOD_NAME = 
                "setupCollectionForm(DomainCollectionForm, HttpServletRequest)";
        HttpSession session = request.getSession();

        // extract the domains from DataPower
        try {

            // Relies on the managed set detail form that an earlier panel stored in the session.
            ManagedSetDetailForm msDetailForm = (ManagedSetDetailForm)
                session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
            if (msDetailForm == null)
                logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, 
                    "managedsetdetailForm is null!");

            // get list of domains from the appliance
            msDetailForm.getName();
            HashMap args = new HashMap();
            // The task receives the master appliance id, plus an unmanaged key whose value is
            // empty, to ask for that appliance's unmanaged domains.
            args.put("applianceId", msDetailForm.getMasterDeviceId());
            args.put("unmanaged", "");
            CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpGetAllDomainNames",
                    request.getLocale(), args);
            
            // A null result leaves the table empty; otherwise each name becomes one row.
            String[] domainNames = (String[])cmdResult.getResult();
            
            if (domainNames != null) {
            
                // build a domain form for each domain name
                for (int i=0; i<domainNames.length; i++) {
    
                    String domainName = domainNames[i];
                    
                    // Each name serves as both the display name and the refId; the context and
                    // resource URI are fixed to "datapower".
                    DomainDetailForm detailForm = new DomainDetailForm();

                    // defaults
                    detailForm.setContextId("datapower");
                    detailForm.setResourceUri("datapower");
                    detailForm.setName(domainName);
                    detailForm.setRefId(domainName);
                    if (logger.isLoggable(Level.FINER))
                        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
                            "adding unmanaged domain name: " + domainName);                                        
                    collectionForm.add(detailForm);
               }
            }

        } catch (Exception e) {
            // Any failure in the lookup, the admin task or the cast is only logged, so the
            // defaults and search settings below are still applied and the table may be empty or
            // partial.
            logger.logp( Level.WARNING, 
                         CLASS_NAME,
                         METHOD_NAME, 
                         "Exception",
                         e
            );
        }

        // Specify defaults
        collectionForm.setResourceUri("datapower");
        // Parent and context defaults that the collection form carries for the panel.
        collectionForm.setParentRefId("datapower");
        collectionForm.setContextId("dataPower");
        collectionForm.setParentUri("datapower");

        // reset table search parameters
        initializeSearchParams(collectionForm, request);
        List allObjects = collectionForm.getContents();

        // Starts the query result list as the full contents, so before any search the filtered and
        // total row counts in fillList are equal.
        collectionForm.setQueryResultList(allObjects);
    }
    
    protected String getPanelId() {
     	// Panel identifier for the DataPower domain content panel.
     	return "DataPower.domain.content.main";
    }
    
    /*
     *  Returns true if a Navigator reload is required, false otherwise.
     */	            
    protected static boolean requiresReload(HttpServletRequest request) {
        // The checks run in the order listed, and the first one that matches returns true.
        final String METHOD_NAME = "requiresReload";
        // Conditions: always reload if
        // 1. servletPath is /navigatorCmd.do
        // 2. servletPath is /forwardCmd.do
        // 3. scopeChanged attribute is not null
        // 4. button.delete parameter is not null
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, 
                LogUtils.dumpRequest(request));
        // Suffix matches, so either command path qualifies with any prefix in front of it.
        String servletPath = request.getServletPath();
        if (servletPath.endsWith("navigatorCmd.do"))
            return true;
        if (servletPath.endsWith("forwardCmd.do"))
            return true;
        // The scopeChanged check looks for a request attribute, not a parameter, so only
        // server-side code can set it.
        if (request.getAttribute("scopeChanged") != null)
            return true;
        if (request.getParameter("button.delete") != null)
            return true;
        return false; 
    }

    public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
        // Tiles Controller entry point; it delegates to perform and lets any exception propagate.
        perform(c, rq, rs, sc);
    }
}
