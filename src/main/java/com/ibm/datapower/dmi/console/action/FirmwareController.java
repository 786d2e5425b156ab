/*
 * Builds the firmware collection view for a Struts Tiles page. On a request that needs a reload,
 * it gets or creates the FirmwareCollectionForm in the session, loads firmware versions into it
 * through DataPowerFirmwareUtilities, and copies command messages into the request. It then sorts
 * the list and shows its first page. Both execute entry points delegate to perform, which returns
 * at once when requiresReload finds none of its triggers, leaving the session form untouched.
 * setupCollectionForm already sorts and pages with 20 rows; perform then applies the search
 * settings and paging again with the session page size, and that second pass sets the final
 * bounds.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.FirmwareCollectionForm;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerFirmwareUtilities;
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

/**
 * Controller class to initialize the DataPower firmware collection form with firmware versions from one or more running DataPower
 * appliances within a managed set.
 */
public class FirmwareController extends TilesAction implements Controller {

    /*------------------------------------------------------------------------------------*
     * Class statics
     *------------------------------------------------------------------------------------*/

    /** The name of the class */
    protected final static String CLASS_NAME = FirmwareController.class.getName();

    /** Class Logger */
    protected static Logger logger = null;

    static {
        // ----------------------------------------------------------------------
        // Initialize the logger
        // ----------------------------------------------------------------------
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    /** Error messages */

    /*------------------------------------------------------------------------------------*
     * Constructors
     *------------------------------------------------------------------------------------*/
    public FirmwareController() {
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
        // Struts treats a null ActionForward as no forward; this controller only prepares the
        // session form for the tile.
        this.perform(context, request, response, getServlet().getServletContext());
        return null;
    }

    /**
     * Class error handling
     * 
     * @return error messages
     */
    private IBMErrorMessages getMessages() {
        // Each call returns a new, empty message holder, so no messages carry over from one call
        // to the next.
        return new IBMErrorMessages();
    }

    /**
     * @see org.apache.struts.tiles.Controller#perform(org.apache.struts.tiles.ComponentContext,
     *      javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, javax.servlet.ServletContext)
     */
    public void perform(ComponentContext context,
                        HttpServletRequest request,
                        HttpServletResponse response,
                        ServletContext servletContext) throws ServletException, IOException {
        getMessages().clear();
        // check to see if we need to reload the data
        if (!requiresReload(request)) {
            // Without a reload trigger, the page renders whatever the session form held from the
            // previous load.
            return;
        }
        logger.log(Level.FINER, "Entering perform for FirwareController");

        HttpSession session = request.getSession();

        /* Initialize firmware collection form - add to session */
        FirmwareCollectionForm collectionForm =
            (FirmwareCollectionForm) session.getAttribute("com.ibm.datapower.dmi.console.form.FirmwareCollectionForm");

        // The form is created only on the first reload in a session and is then stored under the
        // attribute name also passed to ConfigFileHelper.addFormBeanKey; later reloads reuse the
        // same object.
        if (collectionForm == null) {
            collectionForm = new FirmwareCollectionForm();
            logger.logp(Level.FINER, CLASS_NAME, "", "putting firmware collection form into session");

            session.setAttribute("com.ibm.datapower.dmi.console.form.FirmwareCollectionForm", collectionForm);
            ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.FirmwareCollectionForm");
        }

        String perspective = request.getParameter("perspective");

        // A perspective sent in the request wins and is saved on the form; otherwise the value
        // saved by an earlier request is kept.
        if (perspective != null) {
            collectionForm.setPerspective(perspective);
        } else {
            perspective = collectionForm.getPerspective();
        }

        // The form is reset before setupCollectionForm refills it with a fresh firmware query.
        collectionForm.clear();

        setupCollectionForm(collectionForm, request);

        int maxRows = 20;
        // The page size lives in the session as a String. The first reload stores "20"; later
        // reloads parse the stored text, so "50" gives 50 rows. A value that is not numeric makes
        // parseInt throw NumberFormatException.
        if (session.getAttribute("paging.visibleRows") == null) {
            session.setAttribute("paging.visibleRows", Integer.toString(maxRows));
        } else {
            maxRows = Integer.parseInt((String) session.getAttribute("paging.visibleRows"));
        }
        // Search filter, sort column and ascending order are reapplied here so that fillList below
        // sorts with them.
        initializeSearchParams(collectionForm, request);

        // Paging always restarts at row 1, and the upper bound is the session page size, not the
        // 20 used inside setupCollectionForm.
        fillList(collectionForm, 1, maxRows);

        logger.logp(Level.FINER, CLASS_NAME, "", "putting form into session");
        session.setAttribute("com.ibm.datapower.dmi.console.form.FirmwareCollectionForm", collectionForm);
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
        // below swallows it, so the form keeps whatever filter and order it had before.
        UserPreferenceBean prefsBean = (UserPreferenceBean) request.getSession().getAttribute("prefsBean");
        try {
            // new Boolean(String) is true only for "true" in any letter case; a missing property
            // falls back to "false".
            boolean retain = new Boolean(prefsBean.getProperty("UI/Collections/DataPowerFirmware/Preferences",
                                                               "retainSearchCriteria",
                                                               "false")).booleanValue();

            String filter;
            String pattern;
            // With retained criteria, the stored filter (default "name") and pattern (default "*")
            // are used; otherwise the view filters on "version" with pattern "*".
            if (retain) {
                filter = prefsBean.getProperty("UI/Collections/DataPowerFirmware/Preferences", "searchFilter", "name");
                pattern = prefsBean.getProperty("UI/Collections/DataPowerFirmware/Preferences", "searchPattern", "*");
            } else {
                filter = "version";
                pattern = "*";
            }
            collectionForm.setSearchFilter(filter);
            collectionForm.setSearchPattern(pattern);
            // The sort column is always the filter field, and the order is always ascending.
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
        // the full contents. These differ only when the query result list has been narrowed.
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

        // The shown upper bound is clamped to the number of results. With 5 results and upperBound
        // 20 it is 5; with 30 results it stays 20.
        if (filteredObjects < upperBound)
            collectionForm.setUpperBound(filteredObjects);
        else
            collectionForm.setUpperBound(upperBound);

        // The sorted list replaces the query result list, so later paging of this form works on
        // the sorted order.
        List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);
        collectionForm.setQueryResultList(sortedList);

        List filteredList = ConfigFileHelper.filter(sortedList, lowerBound, upperBound);
        collectionForm.setSubsetList(filteredList);
    }

    /**
     * Loads all firmware versions into the form, turns any command result into console messages,
     * then makes the full contents the query result and shows the first 20 rows sorted by the
     * filter column.
     */
    protected void setupCollectionForm(FirmwareCollectionForm collectionForm, HttpServletRequest request) {
        final String METHOD_NAME = "setupCollectionForm(FirmwareCollectionForm)";

        int maxRows = 20;
        try {
            // Get the list of all firmware versions
            DataPowerFirmwareUtilities.getAllFirmwareVersions(request, collectionForm);

            // Command messages and any exception are read back as the request attributes
            // "cmdMessages" and "cmdException"; errorMsg stays null when no exception is present.
            final Collection msgs = (Collection) request.getAttribute("cmdMessages");
            final Throwable t = (Throwable) request.getAttribute("cmdException");
            final String errorMsg = (t == null) ? null : t.getLocalizedMessage();

            DataPowerUtilities.setCommandInfoAndErrorMessages(request, getResources(request), msgs, errorMsg, getMessages());

            initializeSearchParams(collectionForm, request);
            List allObjects = collectionForm.getContents();
            // No filter is applied at this point, so the filtered and total row counts start out
            // equal.
            collectionForm.setQueryResultList(allObjects);
            fillList(collectionForm, 1, maxRows);

        } catch (DataPowerCommandException dpce) {
            // The checked command failure is logged and rethrown unchecked, because perform may
            // only throw ServletException or IOException.
            logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, dpce.getMessage(), dpce);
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
        final String METHOD_NAME = "requiresReload";
        logger.entering(CLASS_NAME, METHOD_NAME);

        if (logger.isLoggable(Level.FINEST)) {
            // The request dump is built only when FINEST logging is enabled, so normal requests
            // avoid the cost.
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
        }

        // see if we are a change to the navigation panel
        String servletPath = request.getServletPath();
        boolean retVal = false;
        // A reload is triggered by a servlet path ending in "navigatorCmd.do" or "forwardCmd.do",
        // a "scopeChanged" request attribute, or a "button.delete" or "nextAction" parameter,
        // checked in that order.
        if (servletPath.endsWith("navigatorCmd.do")) {
            retVal = true;
        } else if (servletPath.endsWith("forwardCmd.do")) {
            retVal = true;
        } else if (request.getAttribute("scopeChanged") != null) {
            retVal = true;

        } else if (request.getParameter("button.delete") != null) {
            retVal = true;

        } else if (request.getParameter("nextAction") != null) {
            // This branch returns directly, so the exiting log record is not written for
            // "nextAction" requests.
            return true;

        } else {
            retVal = false;
        }

        logger.exiting(CLASS_NAME, METHOD_NAME, Boolean.valueOf(retVal));

        return retVal;
    }

    /**
     * This Controller-style overload runs the same reload logic as the Struts execute above.
     */
    public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
        perform(c, rq, rs, sc);
    }
}
