/*
 * Builds the managed-set list page in the administrative console for requests that need a reload.
 * It fetches every managed set ID with an admin task command and turns each set's properties into
 * a detail form. These detail forms go into a collection form kept in the session. The class then
 * applies the default search, sort and paging settings. The list is built by setupCollectionForm,
 * and only after that do initializeSearchParams and fillList run, because fillList sorts and pages
 * the query result list that setup fills. The session holds both the collection form and the
 * "paging.visibleRows" count that later requests reuse.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.utils.AdminTaskFormIntrospector;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.console.core.form.AbstractCollectionForm;
import com.ibm.ws.logging.LoggerHelper;

import java.io.IOException;
import java.util.Collection;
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
 * Serves as a Tiles controller, either through the TilesAction execute entry or through the
 * Controller execute entry. Both entries end in perform.
 */
public class ManagedSetController extends TilesAction implements Controller {
  
  
  protected static final String CLASS_NAME = ManagedSetController.class.getName();

  /**
   * Assigned once in the static block and added to the console logger group, so all methods of
   * this class log through it.
   */
  protected static Logger logger = null;

  static {
    logger = Logger.getLogger(CLASS_NAME);
    LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
  }

  /**
   * Returns null rather than a forward, so the tile renders whatever perform left in the session.
   */
  public ActionForward execute(ComponentContext context, ActionMapping mapping, 
      ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception {
    perform(context, request, response, getServlet().getServletContext());
   return null;
  }

  public void perform(ComponentContext context, 
                      HttpServletRequest request,
                      HttpServletResponse response, 
                      ServletContext servletContext) throws ServletException, IOException {
    
    final String METHOD_NAME = "perform(ComponentContext, HttpServletRequest," +
                                         "HttpServletResponse, ServletContext)";
    logger.entering(CLASS_NAME, METHOD_NAME);
    
    // On any request that does not need a reload, the session form is left as it was, with its
    // previous list, page and sort, and no commands run.
    if (!requiresReload(request)) {
      return;
    }

    HttpSession session = request.getSession();
    // The session attribute is keyed by the form's class name, and the detail action reads the
    // same key when it builds its list of other managed sets.
    ManagedSetCollectionForm collectionForm = 
      (ManagedSetCollectionForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm");
  
    //If the session object isn't refreshed yet, lets create a new one here.
    if (collectionForm == null) { 
      collectionForm = new ManagedSetCollectionForm();
  
      //put the form in the session.
      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting collection form into session");
      session.setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm", collectionForm);
      
      ConfigFileHelper.addFormBeanKey(session, "com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm");
    }
    
    // A perspective request parameter overrides the stored one and is kept on the form for later
    // requests.
    String perspective = request.getParameter("perspective");
    if (perspective != null) {
      collectionForm.setPerspective(perspective);
    } else {
      perspective = collectionForm.getPerspective();
    }
    
    //Clear any previous contents before rebuilding the list.
    collectionForm.clear();
    // The form is cleared first because setupCollectionForm adds one detail form per managed set,
    // so a reused session form would otherwise hold each set twice.
    setupCollectionForm(collectionForm, request);
    
    int maxRows = 20;
    // The visible row count is kept in the session as a String, defaulting to "20", and a
    // non-numeric stored value makes parseInt throw NumberFormatException.
    if(session.getAttribute("paging.visibleRows")==null) {
       session.setAttribute("paging.visibleRows", Integer.toString(maxRows));
    } else{
       maxRows = Integer.parseInt((String)session.getAttribute("paging.visibleRows"));
    }
    
    // Search settings and paging are applied again with the session row count, replacing the fixed
    // 20 rows used inside setupCollectionForm; for example, with "50" stored and 73 sets, the page
    // shows rows 1 to 50.
    initializeSearchParams(collectionForm, request);
    fillList(collectionForm, 1, maxRows);
    
    logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "putting form into session");
    session.setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm", collectionForm);

    logger.exiting(CLASS_NAME, METHOD_NAME);
    
  }
   
  
  /**
   * Sets the search filter and pattern either from the user's saved preferences or from the
   * defaults "name" and "*". It also makes the filter field the sort column with ascending order,
   * so the list sorts on the field being searched. Any exception in the block, including one from
   * a missing "prefsBean", is printed and the form's search settings stay as they were.
   */
  protected void initializeSearchParams(AbstractCollectionForm collectionForm,
                                        HttpServletRequest request) {
    final String METHOD_NAME = "initializeSearchParams";
    logger.entering(CLASS_NAME, METHOD_NAME);
    if (logger.isLoggable(Level.FINEST)) {
      logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpSession(request.getSession()));
    }
    
    UserPreferenceBean prefsBean = (UserPreferenceBean)request.getSession().getAttribute("prefsBean");

    //Check to see if we want to retain the search session, default is false
    try {

      // Boolean parses only "true" (in any case) as true, so a missing or malformed preference
      // means search criteria are not retained.
      boolean retain = new Boolean(prefsBean.getProperty(
          "UI/Collections/DataPowerManagedSet/Preferences", "retainSearchCriteria", "false")).booleanValue();

      logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "retain = " + retain);
      
      String filter, pattern;
      if (retain) {
        filter = prefsBean.getProperty(
            "UI/Collections/DataPowerManagedSet/Preferences", "searchFilter",
            "name");

        pattern = prefsBean.getProperty(
            "UI/Collections/DataPowerManagedSet/Preferences", "searchPattern",
            "*");

        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "filter = " + filter + ", pattern = " + pattern);
            
      } else {
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Default filter/pattern");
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
    
    logger.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Records the filtered count from the query result list and the total count from the contents,
   * then resets to page 1. It sorts the query result list by the form's column and order and
   * stores the rows between the bounds as the visible subset. The query result list must already
   * be set on the form before the call.
   */
  protected void fillList(AbstractCollectionForm collectionForm, int lowerBound, int upperBound) {
    List allObjects = collectionForm.getContents();
    List queryResultList = collectionForm.getQueryResultList();
    int filteredObjects = queryResultList.size(); // filter
    
    String filteredRows = String.valueOf(filteredObjects);
    collectionForm.setFilteredRows(filteredRows);

    //Set the total rows shown in the frame footer
    int totalObjects = allObjects.size(); //total
    String totalRows = String.valueOf(totalObjects);
    collectionForm.setTotalRows(totalRows);
    
    //Get the sort column and order
    String colName = collectionForm.getColumn();
    String order = collectionForm.getOrder();
    
    //Reset to the first page
    collectionForm.setPageNumber("1");

    //Set the lower/upper bounds
    collectionForm.setLowerBound(lowerBound);
    // The upper bound stored on the form is capped at the number of results; for example, 7
    // results with upperBound 20 store 7.
    if (filteredObjects < upperBound) {
      collectionForm.setUpperBound(filteredObjects);
    } else {
      collectionForm.setUpperBound(upperBound);
    }

    //now sort the list
    List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);
    
    collectionForm.setQueryResultList(sortedList);
    
    //get the filtered/paged list based on the bounds
    List filteredList = ConfigFileHelper.filter(sortedList, lowerBound, upperBound);
    collectionForm.setSubsetList(filteredList);
    
  }  

  /**
   * Each call builds a new, empty message holder.
   */
  private IBMErrorMessages getMessages() {
    return new IBMErrorMessages();
  }
  
  /**
   * Runs "dpGetAllManagedSetIds" once. Its messages and any exception go onto the request, and
   * then "dpGetManagedSet" runs once per ID to build one detail form for each set. Any exception
   * in this sequence is logged and rethrown as a RuntimeException, so the page fails instead of
   * showing a partial list.
   */
  protected void setupCollectionForm(ManagedSetCollectionForm collectionForm, 
                                     HttpServletRequest request) {
    
    final String METHOD_NAME = "setupCollectionForm(ManagedSetCollectionForm, HttpServletRequest)";
 
    int maxRows = 20;

    logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
        "stuffing detail form into collection...");
    
    CommandResult cmdResult = null;
    
    try {
      cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpGetAllManagedSetIds", request.getLocale(), new HashMap());

      // The result is expected to be a String array of set IDs, and a null result simply adds no
      // sets.
      String[] managedSetNames = (String[])cmdResult.getResult();
      Collection msgs = cmdResult.getMessages();
      Throwable t = cmdResult.getException();


      if (t != null) {
        // The command's exception is exposed to the page under "cmdException" so it can be shown
        // alongside the messages.
        request.setAttribute("cmdException", t);
      }

      String errorMsg = (t == null) ? null : t.getLocalizedMessage();

      DataPowerUtilities.setCommandInfoAndErrorMessages(request, getResources(request), msgs,
          errorMsg, getMessages());
      
      if (managedSetNames != null) {
        for (int i = 0; i < managedSetNames.length; i++) {
          String msName = managedSetNames[i];
          HashMap map = new HashMap();
          map.put("managedSetId", msName);
          
          // Each set is looked up by its ID under the "managedSetId" argument, and its Properties
          // result is turned into a detail form by AdminTaskFormIntrospector.
          cmdResult = DataPowerUtilities.executeAdminTaskCommand("dpGetManagedSet", request
              .getLocale(), map);

          Properties props = (Properties) cmdResult.getResult();

          ManagedSetDetailForm msDetailForm = AdminTaskFormIntrospector.createManagedSet(
              request, getResources(request), props);
          
          collectionForm.add(msDetailForm);
        }
      }

    }  catch (Exception e) {
      logger.log(Level.WARNING, "Exception occurred", e);
      throw new RuntimeException(e);
    }
    
    //set all the necessary values in the collection
    collectionForm.setResourceUri("datapower");
    collectionForm.setParentRefId("datapower");
    collectionForm.setContextId("dataPower");
    collectionForm.setParentUri("datapower");
            
    List allObjects = collectionForm.getContents();

    logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, 
                "Pre init search Collection contents: " + allObjects.toString());

    // Search settings are applied before fillList because fillList sorts by the column and order
    // that this call sets.
    initializeSearchParams(collectionForm, request);
    
    allObjects = collectionForm.getContents();
    logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
                "Post init search Collection contents: " + allObjects.toString());
    
    // The query result list is the full contents with no pattern applied here, so the filtered and
    // total row counts come out equal.
    collectionForm.setQueryResultList(allObjects);
    
    //Fill the initial list
    fillList(collectionForm, 1, maxRows);
  }

  
  protected String getPanelId() {
    return "DataPower.managedset.content.main";
  }

  /**
   * Returns true for navigator or forward command paths, for a "scopeChanged" request attribute,
   * and for a delete button or "installAction" parameter. Every other request reuses the list
   * already in the session.
   */
  protected static boolean requiresReload(HttpServletRequest request) {
    {
      final String METHOD_NAME = "requiresReload";
      String servletPath = request.getServletPath();
      
      if (logger.isLoggable(Level.FINEST)) {
        logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, servletPath);
        logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
        
      }
      
      if (servletPath.endsWith("navigatorCmd.do")) {
        return true;
      }

      if (servletPath.endsWith("forwardCmd.do")) {
        return true;
      }

      if (request.getAttribute("scopeChanged") != null) {
        return true;
      }

      if (request.getParameter("button.delete") != null) {
        return true;
      }

      if (request.getParameter("installAction") != null) {
        return true;
      }

      return false;
    }
  }
  /**
   * This entry is used when the class runs as a plain Tiles Controller, and it takes the same path
   * as the TilesAction execute.
   */
  public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
      perform(c, rq, rs, sc);
  }
}
