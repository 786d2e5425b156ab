package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.DomainCollectionForm;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerDomainUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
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
 * Tiles controller that builds the unmanaged domain table for the device held in the session's
 * DeviceDetailForm, and keeps it in the session under the UnmanagedDomainCollectionForm key.
 */
public class DeviceUnmanagedDomainTableController extends TilesAction implements Controller {

    protected static final String CLASS_NAME = DeviceUnmanagedDomainTableController.class.getName();
    protected static Logger logger = null;

    static {
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }

    /**
     * Struts entry point. It delegates to perform and returns null, so no forward is chosen and
     * Tiles renders the current tile.
     */
    @Override
    public ActionForward execute(ComponentContext context, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        perform(context, request, response, this.getServlet().getServletContext());
        return null;
    }

    @Override
    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext) throws ServletException, IOException {
        final String METHOD_NAME = "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext)";
        logger.log(Level.FINER, "entering perform...");
        logger.entering(CLASS_NAME, METHOD_NAME);

        HttpSession session = request.getSession();

        // A new form is built on every call, so no sort, search or paging state carries over from
        // an earlier request.
        DomainCollectionForm domainForm = new DomainCollectionForm();
        // put the domain form into the session
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting domain collection form into session");
        session.setAttribute("com.ibm.datapower.dmi.console.form.UnmanagedDomainCollectionForm", domainForm);
        // register the form bean key with the session
        ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.UnmanagedDomainCollectionForm");

        // obtain the perspective (if exists)
        String perspective = request.getParameter("perspective");
        if (perspective != null) {
            domainForm.setPerspective(perspective);
        } else {
            perspective = domainForm.getPerspective();
        }

        // Clearing runs before setupCollectionForm so that the domains it loads are kept.
        domainForm.clear();
        setupCollectionForm(domainForm, request);

        // The table at this level defaults to displaying all the
        // domains in the table.
        int lower = 1;
        // The bounds 1..99 put every domain on one page. fillList lowers the upper bound to the
        // row count, so 12 domains give bounds 1..12.
        int upper = 99;
        // obtain the user's preferences
        initializeSearchParams(domainForm, request);
        // fillList sorts by the column and order that initializeSearchParams just set. That call
        // repeats the one inside setupCollectionForm, so the values are set even after its early
        // return.
        fillList(domainForm, lower, upper);

        // save the filled form back into the session
        logger.log(Level.FINER, "putting domain form into session");
        session.setAttribute("com.ibm.datapower.dmi.console.form.UnmanagedDomainCollectionForm", domainForm);

        logger.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Sets the search filter, search pattern, sort column and DESC order on the form. When
     * retainSearchCriteria is "true", the saved filter (default "name") and pattern (default "*")
     * are used. Otherwise the filter is versionNumber and the pattern is "*". Any exception,
     * including a missing prefsBean in the session, is printed and the form keeps its earlier
     * values.
     */
    protected void initializeSearchParams(AbstractCollectionForm collectionForm, HttpServletRequest request) {
        String searchPattern = "*";
        UserPreferenceBean prefsBean = (UserPreferenceBean) request.getSession().getAttribute("prefsBean");
        String filter = null;
        String pattern = null;

        try {
            // new Boolean(String) is true only for "true" in any case; any other value gives
            // false.
            boolean retain = new Boolean(prefsBean.getProperty(
                    "UI/Collections/DataPower/Preferences",
                    "retainSearchCriteria",
                    "false")).booleanValue();

            if (retain) {
                filter = prefsBean.getProperty(
                        "UI/Collections/DataPower/Preferences",
                        "searchFilter",
                        "name");
                pattern = prefsBean.getProperty(
                        "UI/Collections/DataPower/Preferences",
                        "searchPattern",
                        searchPattern);
            } else {
                filter = "versionNumber";
                pattern = searchPattern;
            }
            // sets the defaults for both
            collectionForm.setSearchFilter(filter);
            collectionForm.setSearchPattern(pattern);
            // The sort column is always the same field as the search filter.
            collectionForm.setColumn(filter);
            collectionForm.setOrder("DESC");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the query results and fills the form's subset list for the given bounds.
     * @param collectionForm
     * @param lowerBound
     * @param upperBound
     */
    protected void fillList(AbstractCollectionForm collectionForm, int lowerBound, int upperBound) {
        // official 'contents' of the MS domain table
        List allObjects = collectionForm.getContents();

        // the query result
        List queryResultList = collectionForm.getQueryResultList();

        // set filteredRows attribute to size of query results
        int size = queryResultList.size();
        // filteredRows counts the query results and totalRows counts all contents. Here both come
        // from the same list.
        String cs = String.valueOf(size);
        collectionForm.setFilteredRows(cs);

        // total number of rows that will be present in table
        int csize = allObjects.size();
        cs = String.valueOf(csize);
        collectionForm.setTotalRows(cs);

        // sort the query results
        String colName = collectionForm.getColumn();
        String order = collectionForm.getOrder();
        // Filling always resets the view to page one.
        collectionForm.setPageNumber("1");
        collectionForm.setLowerBound(lowerBound);
        // The upper bound never exceeds the row count. 12 rows with 99 give 12; no rows give an
        // upper bound of 0 with a lower bound of 1.
        if (size < upperBound) {
            collectionForm.setUpperBound(size);
        } else {
            collectionForm.setUpperBound(upperBound);
        }
        // The sorted list replaces the query results, so later paging reads rows in sorted order.
        List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);
        collectionForm.setQueryResultList(sortedList);

        // extract the rows within the bounds
        List subset = ConfigFileHelper.filter(sortedList, lowerBound, upperBound);
        collectionForm.setSubsetList(subset);
    }

    /**
     * Populates the specified admin config form bean collection with the domains
     * of the device held in the session's device detail form.
     * @param collectionForm
     * @param request
     */
    protected void setupCollectionForm(DomainCollectionForm collectionForm, HttpServletRequest request) {
        final String METHOD_NAME = "setupCollectionForm(DomainCollectionForm, HttpServletRequest)";
        // The request dump is built only at FINEST, so other levels skip that cost.
        if(logger.isLoggable(Level.FINEST)){
           logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
        }

        try {
            /**
             * Need to reach in and grab the semantics for the specified device context.
             * Once the semantics are known, we then need to message the proper command
             * to obtain the list of configured domains for the device.
             * Then populate the contents with those "Properties" found.
             */

            HttpSession session = request.getSession();
            DeviceDetailForm deviceForm =
                    (DeviceDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.DeviceDetailForm");
            // Without a device form nothing is loaded, and the form keeps whatever state it had.
            if (deviceForm == null) {
                logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
                        "com.ibm.datapower.dmi.console.form.DeviceDetailForm is null!");
                return;
            }
            String deviceId = deviceForm.getSerialNumber();
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Getting all domains for deviceId=" + deviceId);
            DataPowerDomainUtilities.getAllDomainsForDevice(collectionForm, deviceId, null, request, null);

            // obtain the user's preferences
            initializeSearchParams(collectionForm, request);

            // the query results start as the full contents
            List allObjects = collectionForm.getContents();
            // The query results are the same list object as the contents, so the table starts
            // unfiltered.
            collectionForm.setQueryResultList(allObjects);

        } catch (DataPowerCommandException dpce) {
            logger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME, "Exception", dpce);
        }
    }

    protected String getPanelId() {
        return "DataPower.domain.content.main";
    }

    /**
     * Determine whether or not a device reload action is pending...
     * @param request
     * @return
     */
    protected static boolean requiresReload(HttpServletRequest request) {
        // Checks are made in order and any match gives true: a servlet path ending in
        // navigatorCmd.do or forwardCmd.do, a scopeChanged request attribute, or a button.delete
        // parameter.
        final String METHOD_NAME = "requiresReload";
        if(logger.isLoggable(Level.FINEST)){
           logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
        }

        boolean requiresRefresh = false;

        String servletPath = request.getServletPath();
        if (servletPath.endsWith("navigatorCmd.do")) {
            requiresRefresh = true;
        } else if (servletPath.endsWith("forwardCmd.do")) {
            requiresRefresh = true;
        } else if (request.getAttribute("scopeChanged") != null) {
            requiresRefresh = true;
        } else if (request.getParameter("button.delete") != null) {
            requiresRefresh = true;
        }

        return requiresRefresh;
    }
    /**
     * Entry point of the Controller interface, with the same effect as perform.
     */
    public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
        perform(c, rq, rs, sc);
    }
}
