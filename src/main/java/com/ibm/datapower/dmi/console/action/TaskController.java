package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.TaskCollectionForm;
import com.ibm.datapower.dmi.console.form.TaskDetailForm;
import com.ibm.datapower.dmi.console.utils.AdminTaskFormIntrospector;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.console.core.form.AbstractCollectionForm;
import com.ibm.ws.logging.LoggerHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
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
 * This class will be called by struts to handle displaying the contents in a collection
 * Method: perform
 *         called by the tiles framework to initialize a contentView
 *
 */
public class TaskController extends TilesAction implements Controller
{
    protected static final String CLASS_NAME = TaskController.class.getName();
    private IBMErrorMessages _messages;
    protected static Logger logger = null;
    /**
     * Adds the logger to the package log group so this class's trace level is set with the rest of
     * the console.
     */
    static 
    {
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
    }
    
    /**
     * Returns null so Tiles keeps rendering the current page instead of following a forward.
     */
    public ActionForward execute(ComponentContext context,
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
    throws Exception 
    {
        perform(context, request, response, getServlet().getServletContext());
        return null;    
    }

    /**
     * This method will be called by struts to handle displaying the contents.
     * Parameters:
     * ComponentContext componentContext
     */
    public void perform(ComponentContext componentContext,
            HttpServletRequest request,
            HttpServletResponse httpServletResponse,
            ServletContext servletContext)
    throws ServletException, IOException 
    {
        final String METHOD_NAME = "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext)";
        logger.entering(CLASS_NAME, METHOD_NAME);
        logger.logp(Level.FINER,  CLASS_NAME, METHOD_NAME, "Entered perform method...");
        
        // Without a reload trigger, the session form keeps its sort, search and paging state and
        // nothing is refetched.
        if (!requiresReload(request)) 
        {
            return;
        }
        HttpSession session = request.getSession();

        TaskCollectionForm collectionForm = (TaskCollectionForm)
	        session.getAttribute("com.ibm.datapower.dmi.console.form.TaskCollectionForm");

        // The form is created once per session and registered with ConfigFileHelper under the same
        // key used by TaskCollectionAction.
        if (collectionForm == null)
        {
            collectionForm = new TaskCollectionForm();
            logger.log(Level.FINER, "putting collection form into session");
    	    session.setAttribute("com.ibm.datapower.dmi.console.form.TaskCollectionForm", collectionForm);
    	    ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.TaskCollectionForm");
        }
        
        String currentPerspective = request.getParameter("perspective");

        // A perspective passed in the request overrides the stored one. Otherwise the stored
        // perspective is kept.
        if (currentPerspective != null) 
        {
            collectionForm.setPerspective(currentPerspective);        
        } 
        else 
        {
            currentPerspective = collectionForm.getPerspective();
        }
        
        // The contents are cleared before the task list is rebuilt, so reloading does not add
        // duplicate rows.
        collectionForm.clear();
        setupCollectionForm(collectionForm, request);

        // This is the default page size of 20, used until the session holds a value.
        int numVisibleObjectToDisplayPerPage = 20;

        //initialize the number of rows to display per page
        if(session.getAttribute("paging.visibleRows") == null) 
        {
            // The page size is stored in the session as a String, so it is read back with parseInt
            // rather than cast to Integer.
            session.setAttribute("paging.visibleRows", (Integer.toString(numVisibleObjectToDisplayPerPage)));
        } else {
            //its a string so parse it
            numVisibleObjectToDisplayPerPage = Integer.parseInt((String)session.getAttribute("paging.visibleRows"));
        }

        // These calls repeat the last steps of setupCollectionForm with the session page size.
        // Because they run later, they decide the page that is shown.
        initializeSearchParams(collectionForm, request);

        //setup the first page of items to display
        fillList(collectionForm, 1, numVisibleObjectToDisplayPerPage);

        //put form bean into session
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting form into session");
        session.setAttribute("com.ibm.datapower.dmi.console.form.TaskCollectionForm", collectionForm);
        logger.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
    * This method is responsible for initializing the search filter and pattern(string entered for searching).
    */
    protected void initializeSearchParams(AbstractCollectionForm collectionForm, HttpServletRequest request) 
	{
 	    // Preferences come from the "prefsBean" session attribute.
 	    UserPreferenceBean prefsBean = (UserPreferenceBean)
		    request.getSession().getAttribute("prefsBean");
		
	    try 
	    {
	    	String defaultSearchFilter = "taskId";
	    	String defaultSearchPattern = "*";
	        // When "retainSearchCriteria" is not "true", the last search is ignored and the
	        // defaults apply: filter "taskId" and pattern "*".
	        boolean retain = new Boolean(prefsBean.getProperty("UI/Collections/DataPowerTask/Preferences", "retainSearchCriteria", "false")).booleanValue();	      
			String tempSearchFilter;
			String tempSearchPattern;	     	
	      
	      	if(retain)     	
	      	{
	        	tempSearchFilter = prefsBean.getProperty("UI/Collections/DataPowerTask/Preferences", "searchFilter", defaultSearchFilter);
	        	tempSearchPattern = prefsBean.getProperty("UI/Collections/DataPowerTask/Preferences", "searchPattern", defaultSearchPattern);
	      	}
	     	else 
	     	{
	        	tempSearchFilter = defaultSearchFilter;
	        	tempSearchPattern = defaultSearchPattern;
	      	}
	      
	    	collectionForm.setSearchFilter(tempSearchFilter);
	    	collectionForm.setSearchPattern(tempSearchPattern);
	    	// The list is sorted by the same column as the search filter, in descending order
	    	// ("DSC").
	    	collectionForm.setColumn(tempSearchFilter);
	    	collectionForm.setOrder("DSC");      
	    } 
	    catch (Exception e) 
		{
			// Any failure, including a missing prefsBean, is only printed. The form keeps whatever
			// search settings it already had.
			e.printStackTrace();
	    }		
	}

    /**
     * This method is responsible for setting or filling the list to display by calling the ConfigFileHelper.filter method.
     */
    protected void fillList(AbstractCollectionForm collectionForm, int lowerBound, int upperBound) 
	{
		// The total row count comes from all contents. The filtered row count comes from the
		// current query result.
		List allObjects = collectionForm.getContents();
		List queryResultList;
	
		queryResultList = collectionForm.getQueryResultList();
	    String filteredRows = String.valueOf(queryResultList.size());
		int filteredObjects = queryResultList.size();
	
		collectionForm.setFilteredRows(filteredRows);
	
		String totalRows = String.valueOf(allObjects.size());
		collectionForm.setTotalRows(totalRows);
	
		String colName = collectionForm.getColumn();
		String order = collectionForm.getOrder();
		
		// Refilling the list always returns to page 1.
		collectionForm.setPageNumber("1");
		collectionForm.setLowerBound(lowerBound);
	
		// The upper bound is capped at the number of filtered rows. For example, 7 matching tasks
		// with a page size of 20 give an upper bound of 7.
		if (filteredObjects < upperBound)
		{
		   	collectionForm.setUpperBound(filteredObjects);
		}
		else 
		{
		    collectionForm.setUpperBound(upperBound);
		}
	
		// sort main list
		List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);
		// The sorted list replaces the query result, so later paging works on the sorted order.
		collectionForm.setQueryResultList(sortedList);
	
	    // filter list
	    List filteredList = ConfigFileHelper.filter(sortedList, lowerBound, upperBound);
	    collectionForm.setSubsetList(filteredList);
	}

    /**
     * This method is responsible for stuffing the detail form into the collection form.
     * Only the required fields will be stuffed into the collection form.
     */
    protected void setupCollectionForm(TaskCollectionForm collectionForm,
        HttpServletRequest request) 
    {
        final String METHOD_NAME = "setupCollectionForm(TaskCollectionForm, HttpServletRequest)";
        int numVisibleObjectToDisplayPerPage = 20;

        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "stuffing detail form into collection...");

	    // get the Task Ids
        try 
        {
        	// Makes one dpGetAllTaskIds call and then one dpGetTask call per id, so the number of
        	// commands grows with the number of tasks.
        	CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpGetAllTaskIds", request.getLocale());
        	String [] taskIds = (String[]) cmdResult.getResult();
		    for (int i = 0; i < taskIds.length; i++)
        	{
        		logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "getting container object from holder");
        		HashMap args = new HashMap();
        		String taskId = taskIds[i];
				args.put("taskId", taskId);
        		cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpGetTask", request.getLocale(), args);
        		Properties thisTaskProps = (Properties) cmdResult.getResult();
		
        		// Each task's Properties are turned into a TaskDetailForm, which becomes one row
        		// of the collection.
        		TaskDetailForm detailForm = AdminTaskFormIntrospector.createTask(request, getResources(request), thisTaskProps);
        		
        		// stuff the detail form into the collection
        		collectionForm.add(detailForm);
			}
		}
        catch (DataPowerCommandException dpce) 
        {
        	// The checked exception is wrapped so it can leave perform, which only declares
        	// ServletException and IOException.
        	throw new RuntimeException(dpce);
        }
	    
	    //sets the path to the type of resource, in this
	    // case, a datapower
	    collectionForm.setResourceUri("datapower");
	
	    //sets the required field "parentRefId" which is a
	    // ref id to the parent.
	    collectionForm.setParentRefId("datapower");
	
	    collectionForm.setContextId("dataPower");
    	    
    	//sets the required field "parentUri" which is the path to the parent, in this case, datapower.
        collectionForm.setParentUri("datapower");
    	    
	    //setup the search filter and pattern to use
	    // this is useful in the event the user does a
	    // search and then wants to go back to the page.
	    initializeSearchParams(collectionForm, request);
	
	    // The query result starts as the full contents and is narrowed later by searches.
	    List allObjects = collectionForm.getContents();
	
	    //initialize the query results list for use when searching for specific items.
	    collectionForm.setQueryResultList(allObjects);
	
	    //setup the first page of items to display
	    fillList(collectionForm, 1, numVisibleObjectToDisplayPerPage);
    }
    
    protected String getPanelId() { return "DataPower.managedset.content.main"; }
    
    /**
     * A reload is needed for navigation and forward requests, a changed scope, or a Remove
     * submission. The Remove case makes purged tasks drop out of the list.
     */
    protected static boolean requiresReload(HttpServletRequest httpServletRequest)   {

        final String METHOD_NAME = "requiresReload";
        if (logger.isLoggable(Level.FINEST))
        	logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(httpServletRequest));
        String path = httpServletRequest.getServletPath();

        if (path.endsWith("navigatorCmd.do"))
            return true;

        // always reload for forwardCmd.do
        if (path.endsWith("forwardCmd.do"))
            return true;

        if (httpServletRequest.getAttribute("scopeChanged") != null)
            return true;

        if (httpServletRequest.getParameter("button.remove") != null)
            return true;

        return false;
    }
    /**
     * This is the Tiles Controller entry point. It does the same work as the Struts execute method
     * above.
     */
    public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
        perform(c, rq, rs, sc);
    }
}
