/*
 * Refreshes the firmware versions held in the session's FirmwareCollectionForm when a reload
 * trigger is present. Unlike the collection controller, perform never creates that form: when it
 * is absent nothing happens. When the form is present, its contents are emptied and refetched,
 * with no sorting or paging. setupCollectionForm restricts the fetch to the device type of the
 * ManagedSetDetailForm in the session. It then fixes the form's resource and parent identifiers to
 * "datapower" and shows the first 20 sorted rows.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.FirmwareCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerFirmwareUtilities;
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
 * Controller class to initialize the DataPower firmware collection form with firmware versions from one or more running DataPower
 * appliances within a managed set.
 */
public class FirmwareUploadController extends TilesAction implements Controller {

    /*------------------------------------------------------------------------------------*
     * Class statics
     *------------------------------------------------------------------------------------*/

    /** The name of the class */
    protected final static String CLASS_NAME = FirmwareUploadController.class.getName();

    /** Class Logger */
    protected static Logger logger = null;

    static {
        // ----------------------------------------------------------------------
        // Initialize the logger
        // ----------------------------------------------------------------------
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    /*------------------------------------------------------------------------------------*
     * Constructors
     *------------------------------------------------------------------------------------*/
    public FirmwareUploadController() {
        super();
    }

    /*------------------------------------------------------------------------------------*
     * Methods
     *------------------------------------------------------------------------------------*/

    /**
     * @see org.apache.struts.tiles.actions.TilesAction#execute(org.apache.struts.tiles.ComponentContext,
     *      org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ComponentContext context,
                                 ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        // Struts treats a null ActionForward as no forward; the work is only the refresh of the
        // session form.
        this.perform(context, request, response, getServlet().getServletContext());
        return null;
    }

    /**
     * @see org.apache.struts.tiles.Controller#perform(org.apache.struts.tiles.ComponentContext,
     *      javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, javax.servlet.ServletContext)
     */
    public void perform(ComponentContext context,
                        HttpServletRequest request,
                        HttpServletResponse response,
                        ServletContext servletContext) throws ServletException, IOException {
        final String METHOD_NAME =
            "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext)";

        // check to see if we need to reload the data
        if (!requiresReload(request)) {
            // Without a trigger the session form keeps its previous contents.
            return;
        }

        logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "reloading firmware collection");

        HttpSession session = request.getSession();

        /* Get the existing firmware collection form */
        FirmwareCollectionForm collectionForm =
            (FirmwareCollectionForm) session.getAttribute("com.ibm.datapower.dmi.console.form.FirmwareCollectionForm");

        // A missing collection form is not created here, so the request completes without loading
        // anything.
        if (collectionForm != null) {

            // The contents list is emptied before the fetch, so entries from the previous load are
            // dropped rather than kept alongside the new ones.
            try {

                // Get the list of all firmware versions
                collectionForm.getContents().clear();
                DataPowerFirmwareUtilities.getAllFirmwareVersions(request, collectionForm);

            } catch (DataPowerCommandException dpce) {
                // The checked command failure is logged and rethrown unchecked, because perform
                // may only throw ServletException or IOException.
                logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, dpce.getMessage(), dpce);
                throw new RuntimeException(dpce);
            }
        }
    }

    /**
     * Initialize search parameters (note: this is a filter for the view, not for searches)
     * 
     * @param collectionForm the container
     * @param request the servlet request
     */
    protected void initializeSearchParams(AbstractCollectionForm collectionForm, HttpServletRequest request) {
        String searchPattern = "*";
        // If no "prefsBean" is in the session, getProperty throws NullPointerException. The catch
        // swallows it, leaving the form's earlier search settings in place.
        UserPreferenceBean prefsBean = (UserPreferenceBean) request.getSession().getAttribute("prefsBean");
        try {
            // Preferences are read from the "UI/Collections/DataPower/Preferences" node, and only
            // the text "true", in any case, turns retention on.
            boolean retain = new Boolean(prefsBean.getProperty("UI/Collections/DataPower/Preferences", "retainSearchCriteria", "false")).booleanValue();

            String filter;
            String pattern;
            if (retain) {
                filter = prefsBean.getProperty("UI/Collections/DataPower/Preferences", "searchFilter", "name");
                pattern = prefsBean.getProperty("UI/Collections/DataPower/Preferences", "searchPattern", "*");
            } else {
                // Without retention the view filters and sorts on "name" with pattern "*", always
                // ascending.
                filter = "name";
                pattern = "*";
            }
            collectionForm.setSearchFilter(filter);
            collectionForm.setSearchPattern(pattern);
            collectionForm.setColumn(filter);
            collectionForm.setOrder("ASC");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sort the given collectionForm's queryResultList and fill its subset list for the given bounds.
     * 
     * @param collectionForm The collection form.
     * @param lowerBound the first row to show
     * @param upperBound the last row to show
     */
    protected void fillList(AbstractCollectionForm collectionForm, int lowerBound, int upperBound) {

        List allObjects = collectionForm.getContents();

        List queryResultList = collectionForm.getQueryResultList();

        // The filtered count comes from the query result list, while the total count comes from
        // the full contents list.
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

        // The upper bound is clamped to the number of results. With 8 results and upperBound 20 it
        // becomes 8; with 25 results it stays 20.
        if (filteredObjects < upperBound)
            collectionForm.setUpperBound(filteredObjects);
        else
            collectionForm.setUpperBound(upperBound);

        // The sorted list is stored back so that later paging of this form follows the sorted
        // order.
        List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);
        collectionForm.setQueryResultList(sortedList);

        List filteredList = ConfigFileHelper.filter(sortedList, lowerBound, upperBound);
        collectionForm.setSubsetList(filteredList);
    }

    protected void setupCollectionForm(FirmwareCollectionForm collectionForm, HttpServletRequest request) {
        final String METHOD_NAME = "setupCollectionForm(FirmwareCollectionForm, HttpServletRequest)";
        int maxRows = 20;

        HttpSession session = request.getSession();

        // The managed set form decides which device type's firmware is fetched. When it is absent,
        // no fetch happens and the form's existing contents are paged as they are.
        ManagedSetDetailForm managedSetDetailForm =
            (ManagedSetDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");

        try {
            if (managedSetDetailForm != null) {
                FirmwareCollectionForm firmwareCollectionForm = new FirmwareCollectionForm();

                // Get the list of all firmware versions for the managed set's device type

                DataPowerFirmwareUtilities.getAllFirmwareVersions(request, collectionForm, managedSetDetailForm.getDeviceType());

            }

            // These fixed identifiers tie the collection form to the "datapower" resource and the
            // "dataPower" context.
            collectionForm.setResourceUri("datapower");
            collectionForm.setParentRefId("datapower");
            collectionForm.setContextId("dataPower");
            collectionForm.setParentUri("datapower");

            initializeSearchParams(collectionForm, request);
            List allObjects = collectionForm.getContents();
            // No filter is applied here, so the query result list is the full contents and both
            // row counts match.
            collectionForm.setQueryResultList(allObjects);
            fillList(collectionForm, 1, maxRows);

        } catch (DataPowerCommandException dpce) {
            // The command failure is rethrown unchecked without being logged here.
            throw new RuntimeException(dpce);
        }
    }

    protected String getPanelId() {
        return "DataPower.firmware.content.main";
    }

    /**
     * This method determine whether the data must be reloaded
     * 
     * @param request The servlet request object.
     * @return Whether the data must be reloaded
     */
    protected static boolean requiresReload(HttpServletRequest request) {
        // see if we are a change to the navigation panel
        String servletPath = request.getServletPath();

        // The triggers match those of the collection controller: a servlet path ending in
        // "navigatorCmd.do" or "forwardCmd.do", a "scopeChanged" attribute, or a "button.delete"
        // or "nextAction" parameter. Each trigger returns as soon as it matches.
        if (servletPath.endsWith("navigatorCmd.do")) {
            return true;
        } else if (servletPath.endsWith("forwardCmd.do")) {
            return true;
        } else if (request.getAttribute("scopeChanged") != null) {
            return true;
        } else if (request.getParameter("button.delete") != null) {
            return true;
        } else if (request.getParameter("nextAction") != null) {
            return true;
        }

        return false;
    }
    /**
     * This Controller-style overload runs the same refresh as the Struts execute above.
     */
    public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
        perform(c, rq, rs, sc);
    }
}
