/*
 * Prepares the table of managed devices that run the firmware version held in the session,
 * covering search defaults, row counts, sorting and the first page of rows. perform reuses or
 * creates the session collection form, applies any perspective request parameter, clears the form
 * and hands it to setupCollectionForm. That method sets temporary context values, loads search
 * preferences and fills the form's contents through the firmware utilities. It then blanks the
 * context values again and calls fillList to count, sort and cut out the visible page.
 * requiresReload is a separate static check of whether a request should force the table to be
 * rebuilt.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.FirmwareDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerFirmwareUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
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

public class ManagedSetFirmwareTableController extends TilesAction implements Controller {

	protected static final String CLASS_NAME = ManagedSetFirmwareTableController.class.getName();
	/**
	 * Created once in the static block below and registered with the shared console logger group.
	 */
	protected static Logger logger;
	static {
		if (logger == null) {
			logger = Logger.getLogger(CLASS_NAME);
			LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
		}
	}
	private IBMErrorMessages _messages;

	public ManagedSetFirmwareTableController() {
	}
    /**
     * Returns null so no Struts forward follows; the results live in the session form.
     */
    public ActionForward execute(ComponentContext context, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        perform(context, request, response, getServlet().getServletContext());
        return null;
    }

    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext) throws ServletException, IOException {
        String METHOD_NAME = "perform";
        logger.entering(CLASS_NAME, METHOD_NAME);

        HttpSession session = request.getSession();

        ManagedSetCollectionForm collectionForm = (ManagedSetCollectionForm) session
                .getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm");

        // On the first visit the form is created, stored and its key registered with
        // ConfigFileHelper.
        if (collectionForm == null) {
            collectionForm = new ManagedSetCollectionForm();
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting collection form into session");
            session.setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm", collectionForm);
            ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm");
        }

        String perspective = request.getParameter("perspective");
        // A perspective request parameter is saved on the form; without one, the form's stored
        // perspective is kept.
        if (perspective != null) {
            collectionForm.setPerspective(perspective);
        } else {
            perspective = collectionForm.getPerspective();
        }

        // The form is cleared before setupCollectionForm refills its contents and lists for this
        // request.
        collectionForm.clear();

        setupCollectionForm(collectionForm, request);

        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting form into session");
        session.setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm", collectionForm);
    }

    protected void initializeSearchParams(AbstractCollectionForm collectionForm, HttpServletRequest request) {
        
        String searchPattern = "*";
        boolean retain;
        String filter;
        String pattern;
        // Get the user preferences from the session
        UserPreferenceBean prefsBean = (UserPreferenceBean)request.getSession().getAttribute("prefsBean");
        
        try {
        	// The preference is parsed as a Boolean, so only the text true, in any letter case,
        	// turns retention on; the default is false.
        	retain = new Boolean(prefsBean.getProperty("UI/Collections/DataPower/Preferences", "retainSearchCriteria", "false")).booleanValue();
            if (retain) {
                filter = prefsBean.getProperty("UI/Collections/DataPower/Preferences", "searchFilter", "name");
                pattern = prefsBean.getProperty("UI/Collections/DataPower/Preferences", "searchPattern", "*");
            } else {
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
     * Records the filtered and total row counts, resets to page 1 and sorts the query result list,
     * then keeps only the rows from lowerBound to upperBound as the shown subset. The stored upper
     * bound is clamped to the filtered row count: with 5 results and upperBound 99 it becomes 5,
     * while with 150 results it stays 99. The filter call itself receives the unclamped
     * upperBound.
     */
    protected void fillList(AbstractCollectionForm collectionForm, int lowerBound, int upperBound) {
        List allObjects = collectionForm.getContents();
        List queryResultList = collectionForm.getQueryResultList();

        // we need to make sure that when we recalculate these
        // we don't change originals, just the queryresultset/subset
        // queryresultset is used to calculate the number of rows
        // before paging is applied
        int filteredObjects = queryResultList.size();
        String filteredRows = String.valueOf(filteredObjects);
        collectionForm.setFilteredRows(filteredRows);

        int totalObjects = allObjects.size();
        String totalRows = String.valueOf(totalObjects);
        collectionForm.setTotalRows(totalRows);

        String colName = collectionForm.getColumn();
        String order = collectionForm.getOrder();
        collectionForm.setPageNumber("1");  // reset back to page 1 on filter

        collectionForm.setLowerBound(lowerBound);
        if (filteredObjects < upperBound) {
            collectionForm.setUpperBound(filteredObjects);
        } else {
            collectionForm.setUpperBound(upperBound);
        }

        // Sorts by the form's current column and order, which initializeSearchParams sets to the
        // search filter and ASC.
        List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);
        collectionForm.setQueryResultList(sortedList);
        List filteredList = ConfigFileHelper.filter(sortedList, lowerBound, upperBound);
        collectionForm.setSubsetList(filteredList);
    }

    protected void setupCollectionForm(ManagedSetCollectionForm collectionForm, HttpServletRequest request) {
        String METHOD_NAME = "setupCollectionForm(ManagedSetCollectionForm collectionForm, HttpServletRequest)";

        // The first page covers rows 1 through 99.
        int maxRows = 99;   
        try {
            // begin setup
            HttpSession session = request.getSession();

            // These context values are in place while the device lookup below runs, and are
            // blanked again right after it.
            collectionForm.setResourceUri("datapower");
            collectionForm.setParentRefId("datapower");
            collectionForm.setContextId("dataPower");
            collectionForm.setParentUri("datapower");
            
            // Initialize the search parameters.
            initializeSearchParams(collectionForm, request);
            
			FirmwareDetailForm fwDetailForm = (FirmwareDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.FirmwareDetailForm");
			// Requires the firmware detail form in the session; its refId selects which firmware
			// version's devices are loaded into the form's contents.
			DataPowerFirmwareUtilities.getManagedDevicesUsingFirmwareVersion(request, getResources(request), collectionForm,fwDetailForm.getRefId());
			
			//Zero these out in the savedcopy
			collectionForm.setContextId("");
			collectionForm.setParentRefId("");
			collectionForm.setParentUri("");
			collectionForm.setResourceUri("");

			List allObjects = collectionForm.getContents();
			// No search filter is applied here: the query result list starts as the full contents,
			// so the filtered and total row counts match.
			collectionForm.setQueryResultList(allObjects);
			fillList(collectionForm, 1, maxRows);
			} catch (DataPowerCommandException dpce) {
	            // Command failures are logged and rethrown unchecked; any other throwable passes
	            // up unchanged.
	            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "Exception occurred", dpce);
	            throw new RuntimeException(dpce);
			} catch (Throwable e) {
	            throw e;
	        }
	}

    protected String getPanelId() {
        return "DataPower.device.content.main";
    }

    /**
     * Returns true when the request leaves a folder or perspective (navigatorCmd.do), switches
     * panels (forwardCmd.do), carries a scopeChanged attribute or has a button.delete parameter,
     * and false otherwise. For example, any request to forwardCmd.do returns true whatever its
     * parameters.
     */
    protected static boolean requiresReload(HttpServletRequest request) {
        String METHOD_NAME = "requiresReload";
        
        // dump all request params
        if (logger.isLoggable(Level.FINEST)) {
            // The full request dump is built only when FINEST is enabled, so its cost is avoided
            // otherwise.
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
        }

        String servletPath = request.getServletPath();

        // leaving folders or perspectives
        if (servletPath.endsWith("navigatorCmd.do")) return true;

        // switching between panels for a single resource
        if (servletPath.endsWith("forwardCmd.do")) return true;

        // scope change or delete request
        Object scopeChanged = request.getAttribute("scopeChanged");
        if(scopeChanged != null) return true;

        String delete = request.getParameter("button.delete");
        if(delete != null) return true;

        return false;
    }
    /**
     * Tiles controller entry point; it does the same work as the Struts execute above.
     */
    public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
        perform(c, rq, rs, sc);
    }
}
