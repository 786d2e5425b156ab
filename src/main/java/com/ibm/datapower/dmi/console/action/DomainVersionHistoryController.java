/*
 * Prepares the domain version history list before its tile renders. perform asks requiresReload
 * whether to rebuild; if so it makes sure a collection form is in the session, reloads every
 * version of the domain named by the session's DomainDetailForm, applies default or saved search
 * settings, and fills the first page sorted by the chosen column. The form left in the session is
 * the one DomainVersionHistoryCollectionAction later sorts, searches and pages. fillList derives
 * the row counts, page bounds and visible subset from the form's lists.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DomainDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionCollectionForm;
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

public class DomainVersionHistoryController extends TilesAction implements Controller
{
	protected static final String CLASS_NAME = DomainVersionHistoryController.class.getName();
	protected static Logger logger = null;
	static{
		logger = Logger.getLogger(CLASS_NAME);
		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");    
	} 
	
	public ActionForward execute(
	        ComponentContext context,	        
	        ActionMapping mapping,
	        ActionForm form,
	        HttpServletRequest request,
	        HttpServletResponse response)
	        throws Exception {
	        // Returns null because no forward is chosen; the tile renders once perform has
	        // prepared the form.
	        perform(context, request, response, getServlet().getServletContext());
	        return null;
	    }

	    public void perform(
	        ComponentContext context,
	        HttpServletRequest request,
	        HttpServletResponse response,
	        ServletContext servletContext)
	        throws ServletException, IOException {
	    	final String METHOD_NAME = "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext)"; 
			logger.entering(CLASS_NAME, METHOD_NAME);

	        // Without a reload trigger the session form is left untouched, so sorting, searching
	        // or paging already applied to it survives.
	        if (!requiresReload(request))
	        	return;

	        HttpSession session = request.getSession();
			ManagedSetDomainVersionCollectionForm domainVersionCollectionForm = (ManagedSetDomainVersionCollectionForm)session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionCollectionForm");

			// The first visit creates the form and registers its session key through
			// ConfigFileHelper.addFormBeanKey.
			if (domainVersionCollectionForm == null) {
				//this is probably a brand new object to show on the list.
				domainVersionCollectionForm = new ManagedSetDomainVersionCollectionForm();
				logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting collection form into session");
				session.setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionCollectionForm", domainVersionCollectionForm);
				ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionCollectionForm");
			}

			String perspective = request.getParameter("perspective");
			
			// A perspective parameter replaces the stored perspective; without one the form keeps
			// its own.
			if (perspective != null) {
				domainVersionCollectionForm.setPerspective(perspective);
			} else {
				perspective = domainVersionCollectionForm.getPerspective();
			}
			domainVersionCollectionForm.clear();
			setupCollectionForm(domainVersionCollectionForm, request);
						
	    	// The page size is kept in the session as a string under paging.visibleRows; when
	    	// absent, 20 is used and stored for later requests.
	    	int maxRows = 20;

			if (session.getAttribute("paging.visibleRows") == null) {
				session.setAttribute("paging.visibleRows", Integer.toString(maxRows));
			} else {
				maxRows = Integer.parseInt((String)session.getAttribute("paging.visibleRows"));
			}

			initializeSearchParams(domainVersionCollectionForm, request);
			// setupCollectionForm already filled a page with a fixed 20 rows; this call redoes the
			// bounds with the session page size, so visibleRows 50 shows rows 1 to 50.
			fillList(domainVersionCollectionForm, 1, maxRows);
			logger.exiting(CLASS_NAME, METHOD_NAME);
	    }


	    
	    
	    /**
	     * If the saved preference retainSearchCriteria reads true, the saved filter and pattern
	     * are used, otherwise versionNumber and the pattern *. The filter also becomes the sort
	     * column, always in DSC order. Any exception, such as a missing prefsBean, is printed and
	     * swallowed, leaving the form's earlier search values in place.
	     */
	    protected void initializeSearchParams(AbstractCollectionForm collectionForm, HttpServletRequest request) {
			UserPreferenceBean prefsBean = (UserPreferenceBean)request.getSession().getAttribute("prefsBean");

			try {

				String filter;
				String pattern;
				Boolean retain = new Boolean(prefsBean.getProperty("UI/Collections/DataPowerDomainVersionHistory/Preferences", "retainSearchCriteria", "false"));
				if (retain.booleanValue()) {
					filter = prefsBean.getProperty("UI/Collections/DataPowerDomainVersionHistory/Preferences", "searchFilter", "versionNumber");
					pattern = prefsBean.getProperty("UI/Collections/DataPowerDomainVersionHistory/Preferences", "searchPattern", "*");

				} else {
					filter = "versionNumber";
					pattern = "*";
				}
			
				collectionForm.setSearchFilter(filter);
				collectionForm.setSearchPattern(pattern);
				collectionForm.setColumn(filter);
				collectionForm.setOrder("DSC");
				
			} catch (Exception e) {
				//don't bail on exception.  This is a non-critical page.  Print stack and move along.
				e.printStackTrace();
			}
	    }


	    /**
	     * fillList is SUPPOSED to be used by both paging and search (or any other query applied to the list)
	     */
	    protected void fillList(AbstractCollectionForm collectionForm, int lowerBound, int upperBound) {
	        // Always resets to page 1. filteredRows is the query result size and totalRows the
	        // full contents size, both stored as strings.
	        List allObjects = collectionForm.getContents();
	        List queryResultList = collectionForm.getQueryResultList();

	        //set the size of the query result
	        int filteredObjects = queryResultList.size();
	        String filteredRows = String.valueOf(filteredObjects);
	        collectionForm.setFilteredRows(filteredRows);
	        
	        //set the size of the total collection
	        int totalObjects = allObjects.size();
	        String totalRows = String.valueOf(totalObjects);
	        collectionForm.setTotalRows(totalRows);

	        String colName = collectionForm.getColumn();
	        String order = collectionForm.getOrder();

	        //set the current page
	        collectionForm.setPageNumber("1");

	        //set lower and upper bounds (essentially what is page 1 page 2 etc in the web client )
	        collectionForm.setLowerBound(lowerBound);
	        // The upper bound is clamped to the number of results: 7 results with an upper bound
	        // of 20 give 7, while 50 results give 20.
	        if (filteredObjects < upperBound) {
	          collectionForm.setUpperBound(filteredObjects);
	        } else {
	          collectionForm.setUpperBound(upperBound);
	        }

	        //now we need to sort the list to be paged/viewed
	        List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);
	        // The sorted list replaces the form's query result, so later paging works from the
	        // sorted order.
	        collectionForm.setQueryResultList(sortedList);

	        //set the new filtered and sorted list to reflect the page requested
	        List filteredList = ConfigFileHelper.filter(sortedList, lowerBound, upperBound);
	        // The visible page is cut from the sorted list using the lowerBound and upperBound
	        // arguments as passed.
	        collectionForm.setSubsetList(filteredList);
	    }
	    /**
	     * Reloads the form's contents from the admin task and fills a first page of 20 rows,
	     * sorted by the search defaults.
	     */
	    protected void setupCollectionForm(ManagedSetDomainVersionCollectionForm versionCollectionForm, HttpServletRequest request) {
	    	int maxRows = 20;
	    	final String METHOD_NAME = "setupCollectionForm(ManagedSetCollectionForm, HttpServletRequest)";
			HttpSession session = request.getSession(false);
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "stuffing detail form into collection...");
			
			try {
				ManagedSetDetailForm msDetailForm = (ManagedSetDetailForm)session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
				if (msDetailForm == null) 
					logger.log(Level.WARNING, "ManagedSetDetailForm is NULL!");
				
				versionCollectionForm.clear();
			
				DomainDetailForm domainDetailForm = (DomainDetailForm)session.getAttribute("com.ibm.datapower.dmi.console.form.DomainDetailForm");
				// Loads every version of the domain whose refId is held by the session's
				// DomainDetailForm into the form's contents.
				DataPowerDomainUtilities.getAllDomainVersionsForDomain(request, getResources(request), versionCollectionForm, domainDetailForm.getRefId());

			} catch (DataPowerCommandException dpce) {
				// Wrapping the checked DataPowerCommandException lets it leave perform, whose
				// signature declares only ServletException and IOException.
				throw new RuntimeException(dpce);
			}

			versionCollectionForm.setResourceUri("datapower");
			versionCollectionForm.setParentRefId("datapower");
			versionCollectionForm.setContextId("dataPower");
			versionCollectionForm.setParentUri("datapower");
			initializeSearchParams(versionCollectionForm, request);
			List allObjects = versionCollectionForm.getContents();
			// The full contents become the query result, so filtered and total rows are equal
			// until a search narrows them.
			versionCollectionForm.setQueryResultList(allObjects);
			fillList(versionCollectionForm, 1, maxRows);
	    }
	    
		protected String getPanelId() {
			   return "DataPower.managedset.content.main";
		}
		
		
		
		/**
		 * Returns true for servlet paths ending in navigatorCmd.do or forwardCmd.do, when the
		 * request has a scopeChanged attribute, or when the delete or revert button was pressed,
		 * so the list is reloaded after those changes. Anything else, such as sort or paging
		 * posts, keeps the session form as it is.
		 */
		protected static boolean requiresReload(HttpServletRequest request){
		    final String METHOD_NAME = "requiresReload";
		     //this is the minimum logic for determining whether DomainDetailContent.jsp is being requested
		  	if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
			String servletPath = request.getServletPath();
			
			if (servletPath.endsWith("navigatorCmd.do")) //todo: is this too broad?
			{
				return true;
			}else if (servletPath.endsWith("forwardCmd.do")) //todo: is this too broad?
			{
				return true;
			}
			else if (request.getAttribute("scopeChanged")!=null)
			{
				return true;
			}
			else if (request.getParameter("button.delete")!=null)
			{
				return true;
			}
			else if (request.getParameter("button.domain.revert")!=null)
			{
				return true;
			}

			return false;// default
		}

	    
	    /**
	     * Tiles Controller entry point, delegating to perform just as the Struts execute does.
	     */
	    public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
	    	perform(c, rq, rs, sc);
	    }
}
