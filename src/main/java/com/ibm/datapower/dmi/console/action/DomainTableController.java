/*
 * A Tiles controller that rebuilds the domain table for the current managed set each time the tile
 * is rendered. perform puts a new DomainCollectionForm in the session and fills it through
 * setupCollectionForm, which loads the managed set's domains sorted by versionNumber, newest
 * first, and keeps rows 1 to 5. initializeSearchParams then replaces the search and sort settings,
 * from user preferences when those are retained. fillList finally re-sorts the results and keeps
 * rows 1 to 99. The Struts TilesAction execute and the Controller execute both lead to perform.
 */
package com.ibm.datapower.dmi.console.action;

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
 * This is the tile controller for the domain table
 */
public class DomainTableController extends TilesAction implements Controller {
    /**
     * Class Name
     */
    protected static final String CLASS_NAME = DomainTableController.class.getName();
	
    /**
     * Logger instance
     */
    protected static Logger logger = null;
    
    static {
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }
    
	public ActionForward execute(ComponentContext context,
			ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
        // Returns no forward; the table is built by perform as a side effect in the session.
        perform(context, request, response, getServlet().getServletContext());
        
        return null;
	}
	
    public void perform(ComponentContext compContext, HttpServletRequest request,
            HttpServletResponse response, ServletContext servletContext)
            throws ServletException, IOException {

        // The method name is empty, so log records from perform carry no method name.
        final String METHOD_NAME = "";
        logger.log(Level.FINER, "entering perform...");

        HttpSession session = request.getSession();

        // create a new collection form and put it into the session...
        DomainCollectionForm collectionForm = new DomainCollectionForm();
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
                        "putting domain collection form into session");
        // The form is stored before it is filled, and the same object is stored again once filling
        // is done.
        session
                .setAttribute(
                        "com.ibm.datapower.dmi.console.form.DomainCollectionForm",
                        collectionForm);

        // Save out the session backed instance for later
        ConfigFileHelper.addFormBeanKey(session,
                "com.ibm.datapower.dmi.console.form.DomainCollectionForm");
       
        String newPerspective = request.getParameter("perspective");
        String storedPerspective = null;

        // A perspective parameter on the request is copied into the new form.
        if (newPerspective != null) {
            collectionForm.setPerspective(newPerspective);
        } else {
            storedPerspective = collectionForm.getPerspective();
        }

        // Clearing before loading means the form holds only the rows loaded for this request.
        collectionForm.clear();
        setupCollectionForm(collectionForm, request);
        
        // The upper row bound for fillList; with a start of 1, up to 99 rows are shown, replacing
        // the 5-row subset set up earlier.
        int chunkCount = 99;

        // intialize the search column and filter
        initializeSearchParams(collectionForm, request);
        
        fillList(collectionForm, 1, chunkCount);
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
        "putting domain form into session");
        session
        .setAttribute(
                "com.ibm.datapower.dmi.console.form.DomainCollectionForm",
                collectionForm);

    }
    
    /**
     * Starts from the defaults name and "*", and takes the saved filter and pattern only when the
     * retainSearchCriteria preference is "true". Any exception is caught; for example, with no
     * prefsBean in the session the dereference fails before any setter runs, so the column stays
     * versionNumber from setupCollectionForm.
     */
    protected void initializeSearchParams(AbstractCollectionForm collectionForm,
            HttpServletRequest request) {
        // set default search column and filter
        String searchfilter = "name";
        String searchPattern = "*";

        //If retain search criteria is enabled,load the saved search filter and 
        //search pattern
        UserPreferenceBean prefsBean = (UserPreferenceBean) request.getSession().getAttribute("prefsBean");
        
        try{
            boolean retainPref = new Boolean(prefsBean.getProperty("UI/Collections/DataPowerDomainVersionHistorySummary/Preferences", "retainSearchCriteria", "false")).booleanValue();            
            
            if(retainPref){
                searchfilter = prefsBean.getProperty("UI/Collections/DataPowerDomainVersionHistorySummary/Preferences", "searchFilter", "name");
                searchPattern = prefsBean.getProperty("UI/Collections/DataPowerDomainVersionHistorySummary/Preferences", "searchPattern", "*"); 
            }
            
            collectionForm.setSearchFilter(searchfilter);
            collectionForm.setSearchPattern(searchPattern);
            collectionForm.setColumn(searchfilter);
            // The order is always descending, whatever the preferences say.
            collectionForm.setOrder("DSC");
        }catch(Exception e){
            e.printStackTrace();
        }       
    }
	
    /**
     * Filtered rows are the query result count and total rows the full contents count. The query
     * results are sorted by the form's column and order, and the rows from start to end are kept
     * as the displayed subset, with the page reset to 1.
     */
    @SuppressWarnings("unchecked")
    protected void fillList(AbstractCollectionForm collectionForm, int start,
            int end) {

        List wholeList = collectionForm.getContents();
        List qList = collectionForm.getQueryResultList();

        // get the frame for the list
        int qRowTotal = qList.size();
        String queryRowTotal = String.valueOf(qRowTotal);

        collectionForm.setFilteredRows(queryRowTotal);
        int arrayTotal = wholeList.size();
        String rowTotal = String.valueOf(arrayTotal);
        collectionForm.setTotalRows(rowTotal);

        // get the sort column, and sort order for the list
        String column = collectionForm.getColumn();
        String order = collectionForm.getOrder();

        collectionForm.setPageNumber("1");
        collectionForm.setLowerBound(start);

        // The upper bound is the smaller of end and the result count; for example, 12 results with
        // end 99 give an upper bound of 12.
        if (qRowTotal < end) {
            collectionForm.setUpperBound(qRowTotal);
        } else {
            collectionForm.setUpperBound(end);
        }

        // The sorted list is stored back so that later paging uses the same order.
        List sortedList = ConfigFileHelper.sort(qList, column, order);
        collectionForm.setQueryResultList(sortedList);

        // Retrieve the list in the order to be displayed
        List list = ConfigFileHelper.filter(sortedList, start, end);
        collectionForm.setSubsetList(list);
    }
	
    /**
     * Fill the collection form with contents and get the result list based
     * on search criteria if any.
     * 
     * @param versionCollectionForm
     * @param request
     */
    protected void setupCollectionForm(DomainCollectionForm versionCollectionForm, 
                                       HttpServletRequest request) {
        final String METHOD_NAME = "setupCollectionForm(DomainCollectionForm, HttpServletRequest";
        
        HttpSession session = request.getSession();
        // Requires the managed set detail form in the session; a command failure while loading is
        // rethrown as a RuntimeException.
        ManagedSetDetailForm msDetailForm = (ManagedSetDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
        
        try {
            String masterDeviceId = msDetailForm.getMasterDeviceId();
            // Fills the form's contents with the domains of the managed set, looked up by its
            // name.
            DataPowerDomainUtilities.getAllDomainsForManagedSet(request, versionCollectionForm, msDetailForm.getName());
            
            //set additional info
            versionCollectionForm.setResourceUri("datapower");
            versionCollectionForm.setParentRefId(masterDeviceId);

            String sortColumn = "versionNumber";
            String sortOrder = "DSC";
            
            versionCollectionForm.setSearchFilter(sortColumn);
            versionCollectionForm.setSearchPattern("*");
            versionCollectionForm.setColumn(sortColumn);
            versionCollectionForm.setOrder(sortOrder);
                        
            //move the contents to the result list
            List allContents = versionCollectionForm.getContents();
            // All contents become the query result, so no search pattern is applied at this stage.
            versionCollectionForm.setQueryResultList(allContents);
            
            versionCollectionForm.setPageNumber("1");
            // Only the first five sorted rows make up the initial subset.
            int startValue = 1, endValue = 5;

            versionCollectionForm.setLowerBound(startValue);
            versionCollectionForm.setUpperBound(endValue);
            
            List queryResultList = versionCollectionForm.getQueryResultList();
            List list = ConfigFileHelper.sort(queryResultList, sortColumn, sortOrder);
            versionCollectionForm.setQueryResultList(list);
            list = ConfigFileHelper.filter(list, startValue, endValue);
            versionCollectionForm.setSubsetList(list);
            
            versionCollectionForm.setContextId("datapower");
            versionCollectionForm.setParentUri("datapower");
            
        } catch (DataPowerCommandException dpce) {
            throw new RuntimeException(dpce);
        }        
        
    }


    /**
     * Return the panel id for this controller
     * 
     * @return the panel id
     */
    protected String getPanelId() {
        return "DataPower.domain.content.main";
    }
    
    /**
     * Indicates whether or not the request requires a reload of the content.
     * 
     * @param request
     * @return true if the request requires reloading
     */
    protected static boolean requiresReload(HttpServletRequest request) {
        
        // get the servlet path
        String path = request.getServletPath();
              
        // A reload is needed after navigator or forward commands, a scope change flagged on the
        // request, or a delete button; any other request returns false.
        if (path.endsWith("navigatorCmd.do")) {
            return true;
        }
        
        if (path.endsWith("forwardCmd.do")) {
            return true;
        }
        
        if (request.getAttribute("scopeChanged") != null) {
            return true;
        }
        
        // reload the page on a delete
        if (request.getParameter("button.delete") != null) {
            return true;
        }
        
        return false;
    }
    /**
     * The Tiles Controller entry point, which runs the same perform as the Struts execute.
     */
    public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
        perform(c, rq, rs, sc);
    }
}
