/*
 * Builds the device table for a managed set's firmware view and keeps it in the HTTP session. Both
 * entry points funnel into perform, which finds or creates the device collection form and carries
 * over the perspective. It then clears the form and calls setupCollectionForm. That method loads
 * the managed set's devices, applies search defaults through initializeSearchParams, and hands the
 * form to fillList for counting, sorting and slicing the first page. The managed set detail form
 * must already be in the session, or the device load is skipped with a warning.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerDeviceUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.form.AbstractCollectionForm;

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
 * Serves both as a Struts Tiles action and as a Tiles controller, so the same table setup runs
 * whichever way the tile is invoked.
 */
public class DeviceManagedSetFirmwareTableController extends TilesAction implements Controller {
   
    protected static final String CLASS_NAME = DeviceManagedSetFirmwareTableController.class.getName();
    private static Logger logger = Logger.getLogger(DeviceManagedSetFirmwareTableController.class.getName());
    

    
  
    /**
     * The Struts action invocation method.
     */
    public ActionForward execute(ComponentContext context, ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {

        // The result is written into the session form rather than chosen as a forward, so a null
        // ActionForward is returned and Struts does no extra forward.
        perform(context, request, response, getServlet().getServletContext());
        return null;
    }

    /**
     * The Struts perform method.
     */
    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response,
            ServletContext servletContext) throws ServletException, IOException {
        logger.log(Level.FINER, "entering perform...");

        HttpSession session = request.getSession();
        
        // The session attribute key is the form's fully qualified class name, and the same key is
        // used when storing it back.
        DeviceCollectionForm collectionForm = (DeviceCollectionForm) session
                .getAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm");
       
        
        
        // On the first visit in a session the new form is both stored and registered with
        // ConfigFileHelper.addFormBeanKey.
        if (collectionForm == null) { // could not find it, create a brand new one

            collectionForm = new DeviceCollectionForm();
            session.setAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm", collectionForm);
            ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.DeviceCollectionForm");
        }
        

        // Get the perspective from the request and then put it into the form.
        // Remember this so we do not lose it.
        String perspective = request.getParameter("perspective");
        // A perspective passed on the request replaces the stored one, so the choice survives
        // later requests that omit the parameter.
        if (perspective != null) {
            collectionForm.setPerspective(perspective);
        } else {
            perspective = collectionForm.getPerspective();

        }

        // The form is cleared on every request before setupCollectionForm reloads its contents.
        collectionForm.clear();
        setupCollectionForm(collectionForm, request);
        session.setAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm", collectionForm);
    }

    protected void initializeSearchParams(AbstractCollectionForm collectionForm, HttpServletRequest request) {
        String searchPattern = "*";

        // If no prefsBean is in the session, the property call throws, and the catch below only
        // prints the trace, leaving filter, pattern, column and order unchanged.
        UserPreferenceBean prefsBean = (UserPreferenceBean) request.getSession().getAttribute("prefsBean");
        try {
            // Retain search criteria?
            boolean retain = new Boolean(prefsBean.getProperty("UI/Collections/DataPower/Preferences",
                    "retainSearchCriteria", "false")).booleanValue();

            // Retrieve search filter variables
            String filter, pattern;
            // Example: with retainSearchCriteria "true" and a stored searchFilter "ip", both the
            // filter and the sort column become "ip". Without retention they are "name" and "*".
            if (retain) {
                filter = prefsBean
                        .getProperty("UI/Collections/DataPower/Preferences", "searchFilter", "name");
                pattern = prefsBean.getProperty("UI/Collections/DataPower/Preferences", "searchPattern", "*");
            } else {
                filter = "name";
                pattern = "*";
            }

            // Put variables into the collection form
            collectionForm.setSearchFilter(filter);
            collectionForm.setSearchPattern(pattern);

            // Default sort filter
            collectionForm.setColumn(filter);

            collectionForm.setOrder("ASC");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the filtered count from the query result list and the total from the full contents. It
     * clamps the stored upper bound to the filtered count, then sorts the results and cuts the
     * visible subset.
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

        // Each rebuild starts back on page one.
        collectionForm.setPageNumber("1");
        collectionForm.setLowerBound(lowerBound);

        // Example: 40 results with bounds 1 and 99 store an upper bound of 40.
        if (filteredObjects < upperBound) {
            collectionForm.setUpperBound(filteredObjects);
        } else {
            collectionForm.setUpperBound(upperBound);
        }

        // Sort the list
        List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);
        collectionForm.setQueryResultList(sortedList);

        List filteredList = ConfigFileHelper.filter(sortedList, lowerBound, upperBound);
        collectionForm.setSubsetList(filteredList);
    }

    protected void setupCollectionForm(DeviceCollectionForm collectionForm, HttpServletRequest request) {
        // Caps the first page at 99 rows.
        int maxRows = 99; // Default

        HttpSession session = request.getSession();

        // Load the devices of the managed set in the session; problems are only logged
        try {
            ManagedSetDetailForm managedSetDetailForm = (ManagedSetDetailForm) session
                    .getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
            // A missing managed set bean is turned into an exception so it lands in the catch
            // below. The table is then built from whatever contents the form holds.
            if (managedSetDetailForm == null) {
                throw new RuntimeException("managed set session bean not found");
            }

            DataPowerDeviceUtilities.getManagedSetDevices(collectionForm, request, getResources(request), managedSetDetailForm.getRefId());
        } catch (Exception e) {
           
            logger.log(Level.WARNING, "Exception", e);
            
        }


        try {

            // These fixed resource and context identifiers tie the form to the DataPower
            // collection rather than to any particular managed set.
            collectionForm.setResourceUri("datapower");
            collectionForm.setParentRefId("datapower");
            collectionForm.setContextId("dataPower");
            collectionForm.setParentUri("datapower");            
            
            initializeSearchParams(collectionForm, request);

            List allObjects = collectionForm.getContents();
            // The query result list starts as the full contents, so the filtered and total row
            // counts are equal on this path.
            collectionForm.setQueryResultList(allObjects);
            // Fills rows 1 through maxRows, sorted by the column chosen in initializeSearchParams.
            fillList(collectionForm, 1, maxRows);

        } catch (Throwable t) {
            throw t;
        }

    }

    protected String getPanelId() {
        return "DataPower.device.content.main";
    }

    
    /**
     * Returns true for navigator or forward command paths, when a scopeChanged request attribute
     * is set, or when the delete button parameter is present. At FINEST level it also logs a full
     * request dump.
     */
    protected static boolean requiresReload(HttpServletRequest request) {
        String METHOD_NAME = "requiresReload";
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
        }
        String servletPath = request.getServletPath();

        // The navigator selection will trigger the reload here
        if (servletPath.endsWith("navigatorCmd.do"))
            return true;

        // Any forward triggers a reload
        if (servletPath.endsWith("forwardCmd.do"))
            return true;

        // Did someone change the contextId? If so cause a reload
        if (request.getAttribute("scopeChanged") != null) {
            return true;
        }

        // Did the user press the delete button
        if (request.getParameter("button.delete") != null) {
            return true;
        }

        return false;
    }

    /**
     * Tiles controller entry point. It does the same work as the Struts execute, using the servlet
     * context passed in.
     */
    public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
        perform(c, rq, rs, sc);
    }
}
