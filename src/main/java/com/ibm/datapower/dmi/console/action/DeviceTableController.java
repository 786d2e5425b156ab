/*
 * Builds the device table for one managed set on a Tiles page, using the DeviceCollectionForm kept
 * in the HTTP session. Both execute methods delegate to perform, which finds or creates the form,
 * records the perspective, clears the form and calls setupCollectionForm. Setup reads the
 * ManagedSetDetailForm from the session. It passes that form's ref id, along with the collection
 * form, the request and the Struts message resources, to
 * DataPowerDeviceUtilities.getManagedSetDevices. Setup then reads the form's contents, applies
 * search and sort preferences, and fillList sorts the results and cuts a first page of up to 99
 * rows. A ManagedSetDetailForm must be in the session before this controller runs.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerDeviceUtilities;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.error.IBMErrorMessages;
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

public class DeviceTableController extends TilesAction implements Controller {
  
    private IBMErrorMessages _messages;

    
    protected static final String CLASS_NAME = DeviceTableController.class.getName();
    protected static Logger logger = null;
    static {
        // The logger is created and added to the console logging group once, when the class loads.
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    /**
     * The Struts action invocation method.
     */
    public ActionForward execute(ComponentContext context, ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        
        perform(context, request, response, getServlet().getServletContext());
        // A null ActionForward tells Struts that no forward follows, so the tile renders from the
        // form this call leaves in the session.
        return null;
    }

    /**
     * The Struts perform method.
     */
    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response,
            ServletContext servletContext) throws ServletException, IOException {
        String METHOD_NAME = "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext)";                
        // Logs method entry at FINER, the same level as the later session messages.
        logger.entering(CLASS_NAME, METHOD_NAME);
        
        // getSession() creates a session when none exists, so the lookup below always has a
        // session to read from.
        HttpSession session = request.getSession();
        DeviceCollectionForm collectionForm = (DeviceCollectionForm) session
                .getAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm");

        if (collectionForm == null) { // not found, create a new one
            collectionForm = new DeviceCollectionForm();
            
            // Put the created form into the session for use everywhere else 
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting collection form into session");
            session.setAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm", collectionForm);
            
            // The form bean key is registered only when the form is first created, not on later
            // requests that find it.
            ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.DeviceCollectionForm");
        }
        
        // Get the perspective from the request and then put it into the form.
        //  Remember this so we do not lose it.
        String perspective = request.getParameter("perspective" );
        // A perspective request parameter replaces the stored one, and without it the form keeps
        // its earlier value. It is set before clear(), so whether it survives depends on
        // DeviceCollectionForm.clear.
        if( perspective != null ) {
            collectionForm.setPerspective( perspective );
        }
        else {
            perspective = collectionForm.getPerspective();
        }
        
        collectionForm.clear();
        
        setupCollectionForm(collectionForm, request);
        

        // Put the form into the session for use by everyone else
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting form into session");
        // Stores the same instance again under the same key once setup has filled it.
        session.setAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm", collectionForm);
        
    }
    
    /**
     * Uses the saved search filter and pattern when the retainSearchCriteria preference is true,
     * and otherwise uses name and *. If the prefsBean attribute is missing, getProperty throws,
     * the trace is printed, and the form keeps its earlier search and sort values.
     */
    protected void initializeSearchParams(AbstractCollectionForm collectionForm, HttpServletRequest request) {
        String searchPattern = "*";

        UserPreferenceBean prefsBean = (UserPreferenceBean) request.getSession().getAttribute("prefsBean");
        try {
            // Retain search criteria?
            boolean retain = new Boolean(prefsBean.getProperty("UI/Collections/DataPower/Preferences", "retainSearchCriteria", "false")).booleanValue();

            // Retrieve search filter variables
            String filter, pattern;
            // Boolean parsing gives true only for the text true in any letter case, so values such
            // as yes fall back to the defaults.
            if (retain) {
                filter = prefsBean.getProperty("UI/Collections/DataPower/Preferences", "searchFilter", "name");
                pattern = prefsBean.getProperty("UI/Collections/DataPower/Preferences", "searchPattern", "*");
            } else {
                filter = "name";
                pattern = "*";
            }

            // Put variables into the collection form
            collectionForm.setSearchFilter(filter);
            // The filter is also used as the sort column below, sorted ascending, so the table
            // sorts by the field being searched.
            collectionForm.setSearchPattern(pattern);

            // Default sort filter
            collectionForm.setColumn(filter);
            
            // Default sort order
            collectionForm.setOrder("ASC");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets filtered rows to the query result size and total rows to the contents size, both as
     * strings, then resets the form to page 1 and stores the lower bound.
     */
    protected void fillList(AbstractCollectionForm collectionForm, int lowerBound, int upperBound) {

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
        
        collectionForm.setPageNumber("1");
        collectionForm.setLowerBound(lowerBound);
        
        // Clamps the stored upper bound to the number of results. For example, 25 devices with
        // upperBound 99 store 25, while 300 devices store 99.
        if (filteredObjects < upperBound ){
            collectionForm.setUpperBound(filteredObjects);
        } else {
            collectionForm.setUpperBound(upperBound);
        }

        
        // Sort the list
        List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);
        // The sorted list replaces the query results so later paging reads them in column order.
        collectionForm.setQueryResultList(sortedList);
 
        // The page subset uses the upperBound argument as passed, while the form's upper bound
        // keeps the clamped value.
        List filteredList = ConfigFileHelper.filter(sortedList, lowerBound, upperBound);
        collectionForm.setSubsetList(filteredList);
    }

    protected void setupCollectionForm(DeviceCollectionForm collectionForm, HttpServletRequest request) {
        int maxRows = 99; //Default

        String METHOD_NAME = "setupCollectionForm(DeviceCollectionForm,HttpServletRequest)";
        HttpSession session = request.getSession();
  
        // The managed set form must already be in the session. If it is absent, the getRefId call
        // in the log message throws NullPointerException, which this catch does not handle, so the
        // exception passes out through perform.
        ManagedSetDetailForm managedSetDetailForm = (ManagedSetDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
        
        try {
           
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Getting devices by set id = " + managedSetDetailForm.getRefId());
            // getResources(request) supplies the Struts message resources for this request. This
            // call runs before the search setup and before the contents are read further down.
            DataPowerDeviceUtilities.getManagedSetDevices(collectionForm, request, getResources(request),  managedSetDetailForm.getRefId());
        } catch (DataPowerCommandException de) {
            // Wrapping the checked DataPowerCommandException in a RuntimeException lets it leave
            // perform, which declares only ServletException and IOException.
            throw new RuntimeException (de);
        }
        
        // Search settings are applied after the device lookup and before fillList, which reads the
        // column and order back from the form.
        initializeSearchParams(collectionForm, request);
        List allObjects = collectionForm.getContents();
        
        // The query results start as the full contents, so the filtered and total row counts are
        // equal. For example, a set of 5 devices reports 5 and 5.
        collectionForm.setQueryResultList(allObjects);
        
        fillList(collectionForm, 1, maxRows);
              
   }
   protected String getPanelId() {
        return "DataPower.device.content.main";
   }

    /**
     * The Struts console requiresReload method.
     */
    protected static boolean requiresReload(HttpServletRequest request) {
        String METHOD_NAME = "requiresReload";
        String servletPath = request.getServletPath();

        // The navigator selection will trigger the reload here
        if (servletPath.endsWith("navigatorCmd.do")) return true;

        // Any forward triggers a reload
        if (servletPath.endsWith("forwardCmd.do")) return true;

        // Did someone change the contextId? If so cause a reload 
        if (request.getAttribute("scopeChanged") != null){
            return true;
        }

        //  Did the user press the delete button 
        if (request.getParameter("button.delete") != null) {
            return true;
        }

        return false;
    }

    public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
        // Tiles Controller entry point, which delegates to perform just like the Struts execute
        // above.
        perform(c, rq, rs, sc);
    }
}
