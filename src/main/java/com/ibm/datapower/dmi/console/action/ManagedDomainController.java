/*
 * Prepares the managed domain collection form that a Tiles page renders; the form is kept in the
 * session across requests. perform rebuilds the form only when requiresReload sees navigation, a
 * forward, a scope change or a delete button; otherwise the stored form is reused as it is. A
 * rebuild clears the form, points it at the datapower resource and applies search settings from
 * user preferences. It then sorts the form's contents and slices out the first page through
 * fillList. Both execute overloads delegate to perform.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ManagedDomainCollectionForm;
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
 * A Tiles controller that loads the managed domain collection form.
 */
public class ManagedDomainController extends TilesAction implements Controller {

	protected static final String CLASS_NAME = ManagedDomainController.class.getName();
	protected static Logger logger = null;
	static {
		logger = Logger.getLogger(CLASS_NAME);
		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
	}

	public ActionForward execute(ComponentContext context, ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception  {

		// Returns no forward; the work is done through the session form that perform updates.
		perform(context, request, response, getServlet().getServletContext());

		return null;
	}
	  
	public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext) throws ServletException, IOException
	{
		final String METHOD_NAME = "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext)";

		logger.entering(CLASS_NAME, METHOD_NAME);
		
        if(!requiresReload(request)) {
        	return;
        }
        
		HttpSession session = request.getSession();
		// The form is created and registered with ConfigFileHelper only the first time in a
		// session; later reloads reuse that same instance.
		ManagedDomainCollectionForm cForm = (ManagedDomainCollectionForm) session.getAttribute(ManagedDomainCollectionForm.class.getName());
		if (cForm == null) {
			cForm = new ManagedDomainCollectionForm();
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting domain collection form into session");
	    	session.setAttribute(ManagedDomainCollectionForm.class.getName(),cForm);
	    	ConfigFileHelper.addFormBeanKey(session, ManagedDomainCollectionForm.class.getName());
		}
		
		String perspective = request.getParameter("perspective");
		// A perspective parameter replaces the stored value; without one, the form keeps its
		// previous perspective.
		if(perspective != null) {
			cForm.setPerspective(perspective);
		} else {
			perspective = cForm.getPerspective();
		}
		
		cForm.clear();
		
		try {
			// setupCollectionForm already fills a first page of 20 rows; the steps below refill it
			// using the session page size.
			setupCollectionForm(cForm, request);		
		}
		catch (Throwable t) {
			throw t;
		}
		
		// take the page size from the session, defaulting to 20 rows
		int maxRows = 20;
		
		// The page size is stored in the session as a string. On first use it is seeded with "20",
		// and any later value must parse as an int.
		if (session.getAttribute("paging.visibleRows") == null) {
			session.setAttribute("paging.visibleRows", Integer.toString(maxRows));
		}
		else {
			maxRows = Integer.parseInt((String) session.getAttribute("paging.visibleRows"));
		}		
		
		initializeSearchParams(cForm, request);
		
		fillList(cForm, 1, maxRows);
		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting domain form into session");
		session.setAttribute(ManagedDomainCollectionForm.class.getName(),cForm); //store the updated form back into session
		
		logger.exiting(CLASS_NAME, METHOD_NAME);
	}
	
	
    /**
	 * Sets the search filter, pattern and sort order from the user preferences
	 * when search criteria are retained, otherwise from the defaults.
	 */
	protected void initializeSearchParams(AbstractCollectionForm cForm, HttpServletRequest request){
		
		String searchFilter = "name";
		String searchPattern = "*";
		UserPreferenceBean prefsBean = (UserPreferenceBean)request.getSession().getAttribute("prefsBean");
		try{
			// new Boolean(String) is true only for "true", ignoring case, so any other stored
			// value keeps the defaults of name and *.
			Boolean storeSearchCriteria = new Boolean(prefsBean.getProperty("UI/Collections/DataPower/Preferences", "retainSearchCriteria", "false"));

			if(storeSearchCriteria.booleanValue()){
				searchFilter = prefsBean.getProperty("UI/Collections/DataPower/Preferences", "searchFilter", "name");
				searchPattern = prefsBean.getProperty("UI/Collections/DataPower/Preferences", "searchPattern", "*");			
			}
			
			cForm.setSearchFilter(searchFilter);
			cForm.setSearchPattern(searchPattern);	
					
			// The list is sorted on the same column that is searched, always in ascending order.
			cForm.setColumn(searchFilter);
			cForm.setOrder("ASC");
			
		}catch(Exception e){
			e.printStackTrace();
		}		
	}
	
	
	/**
	 * Sets the row counts and paging bounds, sorts the query results and stores the visible slice.
	 * Filtered rows counts the query results and total rows counts all contents. The page number
	 * is always reset to 1. The upper bound is the smaller of the result count and rows: 7 results
	 * with 20 rows give 7, and 45 results give 20.
	 */
	protected void fillList(AbstractCollectionForm cForm, int begin, int rows) {

		List contents = cForm.getContents();
			
		List queryResultList = cForm.getQueryResultList();
		int listSize = queryResultList.size();
		String filteredRows = String.valueOf(listSize);
		cForm.setFilteredRows(filteredRows);
		
		int size = contents.size();
		String totalRows = String.valueOf(size);
		cForm.setTotalRows(totalRows);

		String colName = cForm.getColumn();
		String order = cForm.getOrder();
        
		cForm.setPageNumber("1");
		cForm.setLowerBound(begin);
		if (listSize < rows) {
			cForm.setUpperBound(listSize);
		} else {
			cForm.setUpperBound(rows);
		}
		
		List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);

		cForm.setQueryResultList(sortedList);

		// The subset is cut from the sorted list, so the first page follows the sort order.
		List subsetList = ConfigFileHelper.filter(sortedList, begin, rows);
		cForm.setSubsetList(subsetList);
	}
	
	
	protected void setupCollectionForm(ManagedDomainCollectionForm sForm, HttpServletRequest request){
		final String METHOD_NAME = "setupCollectionForm(ManagedDomainCollectionForm, HttpServletRequest)";
		
		int maxRows = 20;

		try{
			sForm.setResourceUri("datapower");
			sForm.setParentRefId("datapower");
			sForm.setContextId("dataPower");
			sForm.setParentUri("datapower");
			initializeSearchParams(sForm, request);
			List contents = sForm.getContents();
			// Query results start as the full contents, so the filtered and total row counts match
			// after this call.
			sForm.setQueryResultList(contents);
			fillList(sForm, 1, maxRows);
		}
		catch (Throwable t) {
			throw t;
		}
	}
	

	/**
	 * Returns a fixed panel message key.
	 */
	protected String getPanelId() {
		return "DataPower.managedset.content.main";
	}
	
    /**
     * Returns true for servlet paths ending in navigatorCmd.do or forwardCmd.do, for a
     * scopeChanged request attribute, or for a button.delete parameter. Any other request returns
     * false, so perform leaves the session form untouched.
     */
    protected static boolean requiresReload(HttpServletRequest request)  {
		final String METHOD_NAME = "requiresReload";
    	
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
		}
		
    	String path = request.getServletPath();
    	if( path.endsWith("navigatorCmd.do")) {
    		return true;
    	}

    	if( path.endsWith("forwardCmd.do")) {
    		return true;
    	}
    	
        if( request.getAttribute("scopeChanged") != null) {
        	return true;
        }
         
        if( request.getParameter("button.delete") != null ) {          	
        	return true;
        }
        
        return false;
	}    

	/**
	 * Tiles Controller entry point; it runs the same perform as the Struts execute but returns
	 * nothing.
	 */
	public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
		perform(c, rq, rs, sc);
	}
}
