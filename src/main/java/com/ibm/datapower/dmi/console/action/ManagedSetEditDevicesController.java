/*
 * Prepares the session-held forms behind a Tiles page that edits which devices belong to a managed
 * set. Both execute methods lead into perform, which first asks requiresReload whether the servlet
 * path, a scopeChanged request attribute or a button.remove parameter calls for any work. When no
 * ManagedSetEditDevicesForm is in the session yet, setupCollectionForm loads the set's current
 * devices into a fresh DeviceCollectionForm and setupSelectionForm builds the list of unmanaged
 * candidates. Otherwise updateCollectionForm applies one pending add, master change or delete from
 * the selection form. Both paths then reset search settings from user preferences and call
 * fillList to sort the list and cut the first page.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.DeviceCollectionForm;
import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm;
import com.ibm.datapower.dmi.console.form.NewManagedSetBasicInformationForm;
import com.ibm.datapower.dmi.console.utils.DataPowerDeviceUtilities;
import com.ibm.datapower.dmi.console.utils.LogUtils;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.console.core.form.AbstractCollectionForm;
import com.ibm.ws.logging.LoggerHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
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
import org.apache.struts.util.MessageResources;

/**
 * Tiles controller for editing the devices of a managed set.
 */
public class ManagedSetEditDevicesController extends TilesAction implements Controller {
    
    private IBMErrorMessages _messages;
    
    /**
     * Used as the source class name in every logp call, so log records from all methods carry the
     * same class.
     */
    protected static final String CLASS_NAME = ManagedSetEditDevicesController.class
            .getName();
    
    protected static Logger logger = null;
    
    static {
        // The logger is created once per class load and joined to the shared console logger group,
        // so its level can be set together with the other console loggers.
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger, 
        "com.ibm.datapower.dmi.console");
    }
    
    /**
     * Identifies the content panel this controller fills; the console framework can look this id
     * up on subclasses.
     */
    protected String getPanelId() {
        return "ManagedSetEditDevices.content.main";
    }
    
    /**
     * @see org.apache.struts.tiles.actions.TilesAction#execute(org.apache.struts.tiles.ComponentContext,
     *      org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */ 
    public ActionForward execute(ComponentContext context, ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        final String METHOD_NAME = "";
        
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, 
        "entering ActionForward");
        
        // Process GET or POST
        perform(context, request, response, getServlet().getServletContext());
        
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "leaving ActionForward");
        
        // Returning null selects no forward, because this controller only prepares the session
        // forms that the tile renders.
        return null;
    }
    
    /**
     * Initialize the form.
     * 
     * @param context The tiles component context
     * @param request The clients request.
     * @param response The response
     * @param servletContext The servlet context
     */
    public void perform(ComponentContext context, HttpServletRequest request,
            HttpServletResponse response, ServletContext servletContext) throws ServletException,
            IOException {
        
        final String METHOD_NAME = "perform(ComponentContext, HttpServletRequest, HttpServletResponse, ServletContext)";
        
        logger.entering(CLASS_NAME, METHOD_NAME);
        
        // Both forms live in the session, so changes made here stay in place across the requests
        // of one edit dialog.
        HttpSession session = request.getSession();
        
        DeviceCollectionForm collectionForm =  (DeviceCollectionForm) session
                  .getAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm");
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "collectionForm=" + collectionForm);
       
        if (collectionForm != null) {
            // Diagnostic only: logs the device list as it stood before any change made by this
            // request.
            logList(collectionForm.getContents(), "collection at entry");
        }
        
       // Return immediately if there is no need to load data
        if (!requiresReload(request)) {
            // Leaves the session forms exactly as they are, so a plain redisplay keeps the user's
            // pending list.
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
            "i would have returned because requiresReload==false");
            
            logger.exiting(CLASS_NAME, METHOD_NAME);
            
            return;
        }
        
        // set up the selection form
        ManagedSetEditDevicesForm selectionForm = (ManagedSetEditDevicesForm) request
                .getSession().getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm");
        
        // A missing selection form marks the first visit: the device list is rebuilt from the
        // managed set, and setupCollectionForm also creates the selection form through
        // setupSelectionForm, so the next request takes the update branch.
        if (selectionForm == null) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "selectionForm=null");
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "creating new collectionForm");
            collectionForm = new DeviceCollectionForm();
   
            session
                    .setAttribute("com.ibm.datapower.dmi.console.form.DeviceCollectionForm",
                            collectionForm);
            // Registers the form key with the console helper so the framework knows this session
            // attribute belongs to a form bean.
            ConfigFileHelper
                    .addFormBeanKey(session,
                            "com.ibm.datapower.dmi.console.form.DeviceCollectionForm");
            setupCollectionForm(collectionForm, request);
        }
        else {
            // Later visits reuse the collection form already held in the session and apply the
            // user's pending selection to it.
            updateCollectionForm(collectionForm, request);
        }
        
        // A perspective given on the request replaces the stored one; without it, the collection
        // form keeps its current perspective.
        String perspective = request.getParameter("perspective");
        if (perspective != null) {
            collectionForm.setPerspective(perspective);
        }
        else {
            perspective = collectionForm.getPerspective();
        }
        logList(collectionForm.getContents(), "collection at exit");
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "returning at end");
    }
    
    /**
     * Writes each element at FINER as tag[index]=value, so a three-item list logged with the tag
     * "sortedList" yields the entries sortedList[0] through sortedList[2].
     */
    private void logList(List list, String tag) {
        int index = 0;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            logger.log(Level.FINER, tag + "[" + index + "]=" + item);
            index++;
        }
    }
    
    /**
     * Returns true as soon as one test matches, so the order of the tests does not change the
     * result. The servlet paths are matched by suffix, so any prefix before the action name is
     * ignored.
     */
    protected static boolean requiresReload(HttpServletRequest request) {
        String servletPath = request.getServletPath();
        final String METHOD_NAME = "requiresReload(HttpServletRequest)";
        
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "servletPath=" + servletPath);
            // The full request dump is built only when FINEST is enabled, because building it
            // costs time on every request.
            logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, LogUtils.dumpRequest(request));
        }
        
        if (servletPath.endsWith("navigatorCmd.do")) {
            return true;
        }
        
        if (servletPath.endsWith("forwardCmd.do")) {
            return true;
        }

        if (servletPath.endsWith("dataPowerManagedSetDetail.do")) {
            return true;
        }

        if (servletPath.endsWith("editManagedSetDevices.do")) {
            return true;
        }

        if (servletPath.endsWith("newManagedSetDevices.do")) {
            return true;
        }

        if (servletPath.endsWith("newManagedSetBasicInformation.do")) {
            return true;
        }

        // Set by other code when the scope changes; only its presence matters here, not its value.
        if (request.getAttribute("scopeChanged") != null) {
            return true;
        }

        if (servletPath.endsWith("newManagedSetFirmware.do")) {
            return true;
        }

        // Presence of the remove button parameter alone forces a reload, whatever servlet path was
        // used.
        if (request.getParameter("button.remove") != null) {
            return true;
        }

        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "requiresReload=false");
        return false;
    }
    
    /**
     * Always replaces any selection form in the session with a new one, so earlier selections and
     * candidate lists are dropped.
     */
    protected void setupSelectionForm (DeviceCollectionForm collectionForm, HttpServletRequest request) {
        
        final String METHOD_NAME = "setupSelectionForm(DeviceCollectionForm, HttpServletRequest)";
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "entering setupSelectionForm");
        // create a managed set selection form and add it to the session
        ManagedSetEditDevicesForm selectionForm = new ManagedSetEditDevicesForm();
        request.getSession().setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm", selectionForm);
        ConfigFileHelper.addFormBeanKey(request.getSession(), "com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm");
        // set the unmanaged devices list in the form
        List devDetailForms = collectionForm.getContents();
        // The first device in the set fixes the device type of the candidates; an empty set leaves
        // the type null, and that null is passed to the lookup unchanged.
        String ms_devType = null;
        if (devDetailForms.size() > 0) {
            DeviceDetailForm df = (DeviceDetailForm) devDetailForms.get(0);
            ms_devType = df.getDeviceType();
         }
        selectionForm.setUnManagedDevices(getDevicesForManagedSet(request, ms_devType));
    }
    
    /**
     * Any failure in the lookup is logged at SEVERE and rethrown unchecked, so the page request
     * fails instead of showing a partial list.
     */
    private List getDevicesForManagedSet (HttpServletRequest request, String dtForMS)
    throws RuntimeException {
        
        final String METHOD_NAME = "getDevicesForManagedSet(String)";
        
        try {            
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Calling getUnmanagedDevices command...");
            
            DeviceDetailForm[] allDevices = DataPowerDeviceUtilities.getUnmanagedDevicesByDeviceType(request, dtForMS);
       
            // Copies the array into an ArrayList, which allows removal through Iterator.remove;
            // addDevicesToManagedSet depends on that to take chosen devices out of this list.
            ArrayList unmanagedDev = new ArrayList(allDevices.length);
            
            for (int i = 0; i < allDevices.length; i++) {
                 unmanagedDev.add(allDevices[i]);
                
            }
            return unmanagedDev;
        }

        catch (Exception e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "Exception occurred", e);
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Expects a ManagedSetEditDevicesForm in the session, as perform's test has already shown.
     * Only one change is applied per call, checked in this order: adds, then a new master, then
     * deletes.
     */
    protected void updateCollectionForm(DeviceCollectionForm collectionForm,
            HttpServletRequest request) {
        
        final String METHOD_NAME = "updateCollectionForm(DeviceCollectionForm, HttpServletRequest)";
        logger.entering(CLASS_NAME, METHOD_NAME, "entering updateCollectionForm");
        
        // retrieve info from the selection form
        ManagedSetEditDevicesForm selectionForm = (ManagedSetEditDevicesForm) request
                .getSession().getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetEditDevicesForm");
        
        String newMaster = selectionForm.getMaster();
        String[] addedDevices = selectionForm.getAddedToManagedSet();
        String[] deletedDevices = selectionForm.getDeletedFromManagedSet();
 
        // The size before the change is kept, so the code further down can tell when the set goes
        // from empty to holding its first device.
        int oldCollectionSize = collectionForm.getContents().size();
        
        HttpSession session = request.getSession();
        
        // The presence of this form in the session decides whether the candidate list is narrowed
        // to one device type further down.
        NewManagedSetBasicInformationForm basicInfoActionForm = 
            (NewManagedSetBasicInformationForm) session
                .getAttribute("newManagedSetBasicInformationForm");
        
        // figure out which option is being used and make the change
        if (addedDevices != null && addedDevices.length > 0) {
            // add to collection
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Adding devices to managed set");
            for (int i = 0; i < addedDevices.length; i++) {
                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Device " + i + " = " + addedDevices[i].toString());
            }
            addDevicesToManagedSet(addedDevices,collectionForm, selectionForm);
        }
        else if (newMaster != null && newMaster.length() > 0) {
            // change new master
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Setting new master: " + newMaster);
            setNewMaster(request, getResources(request), newMaster, collectionForm);
        }
        else if (deletedDevices != null && deletedDevices.length > 0) {
            // delete devices
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Deleting devices");
            for (int i = 0; i < deletedDevices.length; i++) {
                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Device " + i + " = " + deletedDevices[i].toString());
            }
            deleteDevicesFromManagedSet(request, deletedDevices, collectionForm, selectionForm);
        }
        
        int newCollectionSize = collectionForm.getContents().size();
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "newCollectionSize=" + newCollectionSize);
        // When the set has become empty, the candidates widen again to unmanaged devices of any
        // type, by passing a null device type.
        if (newCollectionSize == 0) {
            selectionForm.setUnManagedDevices(getDevicesForManagedSet(request, null));
        }
        
        // once the first device is added, limit unmanaged devices to its device type
        if ((oldCollectionSize == 0) && (newCollectionSize > 0) && (basicInfoActionForm == null)) {
            DeviceDetailForm df = (DeviceDetailForm) collectionForm.getContents().get(0);
            String ms_devType = df.getDeviceType();
            selectionForm.setUnManagedDevices(getDevicesForManagedSet(request, ms_devType));
        }
        
        // reset the selections
        String[] empty = new String[0];
        // Clears the pending selections, so a later reload does not apply the same add, master or
        // delete a second time.
        selectionForm.setAddedToManagedSet(empty);
        selectionForm.setMaster("");
        selectionForm.setDeletedFromManagedSet(empty);
        
        // save the collection list in the original order
        initializeSearchParams(collectionForm, request);
        List allObjects = collectionForm.getContents();
        // The current contents become the query result list that fillList sorts and pages.
        collectionForm.setQueryResultList(allObjects);
        
        // fill the actual list and page information
        int maxRows = 20;
        // Always shows page one with 20 rows here, and does not read the paging.visibleRows value
        // that setupCollectionForm uses.
        fillList(collectionForm, 1, maxRows);
    }
    
    /**
     * Removes each device whose refId is listed from the set and puts a form for it back among the
     * unmanaged candidates. Any failure, including a failed device lookup, is rethrown as a
     * RuntimeException.
     */
    private void deleteDevicesFromManagedSet(HttpServletRequest request,
            String[] deletedDevices, DeviceCollectionForm collectionForm,
            ManagedSetEditDevicesForm selectionForm) {
        
        final String METHOD_NAME = "deleteDevicesFromManagedSet(String[], DeviceCollectionForm, ManagedSetEditDevicesForm)";
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "entering deleteDevicesFromManagedSet");
        try {
            // get the devices in the collection and
            // iterate over them
            List detailForms = collectionForm.getContents();
            
            Collection unmanagedDevices = selectionForm.getUnManagedDevices();
            
            Iterator i_detailForms = detailForms.iterator();
            while (i_detailForms.hasNext()) {
                DeviceDetailForm detailForm = (DeviceDetailForm) i_detailForms
                        .next();
                
                // get the key from the form
                String mgDevKey = detailForm.getRefId();

                // check for this key in the list of devices to delete
                for (int i = 0; i < deletedDevices.length; i++) {
                    // Removal goes through the iterator, so the device list can shrink while it is
                    // being walked. Example: the collection [A, B] with the deleted keys {"A"}
                    // leaves [B], and a form for A is appended to the candidates.
                    if (deletedDevices[i].equals(mgDevKey)) {
                        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "mgDevKey=" + mgDevKey);
                        
                        // remove it from the collection
                        i_detailForms.remove();
                        
                        // add it back to the unmanaged devices
                        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "removing from collectionForm: " + detailForm);
                        
                        // The device is first fetched by its key as a serial number; the form
                        // found further down in the full device list replaces it when a refId
                        // there matches.
                        DeviceDetailForm deviceDetailForm = 
                            DataPowerDeviceUtilities.getDeviceBySerialNumber(request,mgDevKey);
                        DeviceCollectionForm deviceCollectionForm =  new DeviceCollectionForm();
                        // Loads every known device, with no type filter, into a throwaway
                        // collection form just to search it by refId.
                        DataPowerDeviceUtilities.getAllDevices(deviceCollectionForm,request, null);
                        DeviceDetailForm[] allDevs = (DeviceDetailForm[])
                          deviceCollectionForm.getContents().toArray(new DeviceDetailForm[0]);
                        
                        for (int j = 0; j < allDevs.length; j++) {
                            if (allDevs[j].getRefId().equals(mgDevKey)) {
                                deviceDetailForm = allDevs[j]; 
                                break;
                            }
                                
                        }        
                // The device re-entered as a candidate is the form from the full device list when
                // one matched, otherwise the one fetched by serial number.
                unmanagedDevices.add(deviceDetailForm);
                    }
                }
            }
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Moves the chosen devices from the candidate list into the set. Devices are appended in the
     * order of the candidate list, not the order of the keys. Example: candidates [X, Y, Z] with
     * the added keys {"Z", "X"} append X and then Z, leaving [Y].
     */
    private void addDevicesToManagedSet(String[] addedDevices,
            DeviceCollectionForm collectionForm, ManagedSetEditDevicesForm selectionForm) {
        final String METHOD_NAME = "addDevicesToManagedSet(String[], DeviceCollectionForm, ManagedSetEditDevicesForm)";
        // Reads the running method's name from a new stack trace only to write it to the log.
        StackTraceElement stElem = new Throwable().getStackTrace()[0];
        String methodName = stElem.getMethodName(); 
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "method = " + methodName);
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "entering addDevicesToManagedSet");
        
        Collection unmanagedDevices = selectionForm.getUnManagedDevices();
        
        try {

            Iterator i_unmgDev = unmanagedDevices.iterator();
            while (i_unmgDev.hasNext()) {
                DeviceDetailForm unmgDev = (DeviceDetailForm) i_unmgDev.next();
                
                // get the key from the form
                String unmgDevKey = unmgDev.getRefId();

                // check for this key in the list of devices to add
              
                for (int i = 0; i < addedDevices.length; i++) {
                    if (addedDevices[i].equals(unmgDevKey)) {
                        
                        // add to the collection
                        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "adding to collectionForm: " + unmgDev);
                        // The same form object is moved, so any fields already set on it carry
                        // over into the managed set.
                        collectionForm.add(unmgDev);

                        // remove it from the unmanaged devices
                        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "removing from unmanaged: " + unmgDev);
                        // Removing through the iterator keeps the walk over the candidates valid
                        // while the list shrinks.
                        i_unmgDev.remove();
                    }
                }
            }
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Marks the device whose refId equals newMaster as master, and clears the flag and image on
     * every other device that held it. A key that matches no device in the set therefore leaves
     * the set with no master.
     */
    private void setNewMaster(HttpServletRequest request,
            MessageResources messageResources, String newMaster,
            DeviceCollectionForm collectionForm) {
        
        final String METHOD_NAME = "setNewMaster(Strng, DeviceCollectionForm)";
        logger.entering(CLASS_NAME, METHOD_NAME);

        List detailForms = collectionForm.getContents();
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "newMaster=" + newMaster);
        Locale locale = request.getLocale();
        Iterator i_detailForms = detailForms.iterator();
        while (i_detailForms.hasNext()) {
            // Every device is visited, because the old master can sit anywhere in the list.
            DeviceDetailForm detailForm = (DeviceDetailForm) i_detailForms
                    .next();
            
            // get the key from the form
            String devKey = detailForm.getRefId();

            // check for new master
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Checking devKey: " + devKey + " against " + newMaster);
            
            if (devKey.equals(newMaster)) {
                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Setting master=true for " + devKey);
                boolean isMaster = true;
                
                // yes, set this device to the master
                detailForm.setMaster(isMaster);

                if (isMaster) {
                    // The master image text comes from the message resources in the request's
                    // locale, under a key ending in "true", since isMaster is set to true just
                    // above.
                    detailForm
                            .setMasterImage(messageResources
                                    .getMessage(
                                            locale,
                                            "DataPower.device.master."
                                                    + String.valueOf(isMaster)));
                }

            }
            else {
                // is this device already the master
                if (detailForm.isMaster()) {
                    logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Setting master=false for " + devKey);
                    detailForm.setMaster(false);
                    // The previous master loses its flag and its image text, so at most one device
                    // shows as master after the loop.
                    detailForm.setMasterImage("");
                }
            }
        }
    }
    
    protected void setupCollectionForm(DeviceCollectionForm collectionForm,
            HttpServletRequest request) {
        
        final String METHOD_NAME = "";
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "entering setupCollectionForm");
        
        // Clears any devices left in the form before loading the set's devices again.
        collectionForm.clear();
        
        int maxRows = 20;
        
        try {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Calling getDevices command...");
        }
        
        catch (Exception e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "Exception occurred", e);
            throw new RuntimeException(e);
        }
        try {
            HttpSession session = request.getSession();
            
            ManagedSetDetailForm msDetailForm = (ManagedSetDetailForm)
              session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
            
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "msDetailForm=" + msDetailForm);
            
            // Devices are loaded only when a managed set detail form is in the session; without
            // one the list stays empty and the candidates are not limited to one type.
            if (msDetailForm != null) {
                msDetailForm.getName();
                DataPowerDeviceUtilities.getManagedSetDevices(collectionForm,
                            request,getResources(request), msDetailForm.getRefId());
            }            
            
             logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "collectionForm.getContents().size()=" + collectionForm.getContents().size());
             // Called after the load, so the candidates can be limited to the type of the set's
             // first device.
             setupSelectionForm(collectionForm, request);
        }
        catch (Exception e) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD_NAME, "error occurred", e);
            throw new RuntimeException(e);
        }
      
        // These fixed values tie the collection form to the DataPower resource context used by the
        // console framework.
        collectionForm.setResourceUri("datapower");
        collectionForm.setParentRefId("datapower");
        collectionForm.setContextId("dataPower");
        collectionForm.setParentUri("datapower");
        
        HttpSession session = request.getSession();
        
        // The first visit stores the default of 20 rows as a string; later visits parse the stored
        // string, which fails with a NumberFormatException if it is not a number.
        if (session.getAttribute("paging.visibleRows") == null) {
            session.setAttribute("paging.visibleRows", Integer.toString(maxRows));
        }
        else {
            maxRows = Integer.parseInt((String)
                      session.getAttribute("paging.visibleRows"));
        }

        // save the collection list in the original order
        initializeSearchParams(collectionForm, request);
        List allObjects = collectionForm.getContents();
        // The list as loaded becomes the query result list that fillList sorts and pages.
        collectionForm.setQueryResultList(allObjects);
        // sort in ascending order and sets the subset list accordingly
        fillList(collectionForm, 1, maxRows);
    }
    
    /**
     * Expects a UserPreferenceBean under prefsBean in the session; without one, the null reference
     * fails inside the try block and is rethrown as a RuntimeException.
     */
    protected void initializeSearchParams(AbstractCollectionForm collectionForm,
            HttpServletRequest request) {
        
        String searchPattern = "*";
        
        UserPreferenceBean prefsBean = 
            (UserPreferenceBean) request.getSession().getAttribute("prefsBean");
        try {
            
            // The stored text is turned into a Boolean, so any value other than "true" (in any
            // letter case) means false, and the default is "false".
            boolean retain = new Boolean(prefsBean.getProperty(
                    "UI/Collections/DataPowerManagedSetEditDevice/Preferences",
                    "retainSearchCriteria", "false")).booleanValue();
            
            String filter;
            String pattern;
            
            // Only when retention is on are the stored filter and pattern used, with "name" and
            // "*" as their defaults; otherwise the search is reset to name with the match-all
            // pattern.
            if (retain) {
                filter = prefsBean
                        .getProperty(
                                "UI/Collections/DataPowerManagedSetEditDevice/Preferences",
                                "searchFilter", "name");
                
                pattern = prefsBean
                        .getProperty(
                                "UI/Collections/DataPowerManagedSetEditDevice/Preferences",
                                "searchPattern", searchPattern);
            }
            else {
                filter = "name";
                pattern = searchPattern;
            }
            
            collectionForm.setSearchFilter(filter);
            collectionForm.setSearchPattern(pattern);
            
            // The search filter field also becomes the sort column, and the sort order is always
            // ascending.
            collectionForm.setColumn(filter);
            collectionForm.setOrder("ASC");
        }
        
        catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Sorts the query result list by the form's column and order, then stores rows lowerBound
     * through upperBound of it as the visible subset, always on page "1".
     */
    protected void fillList(AbstractCollectionForm collectionForm,
            int lowerBound, int upperBound) {
        
        final String METHOD_NAME = "fillList(AbstractCollectionForm, int, int)";
        
        List allObjects = collectionForm.getContents();
        logList(allObjects, "allObjects");
        
        List queryResultList = collectionForm.getQueryResultList();
        logList(queryResultList, "queryResultList");
        
        // The filtered row count is the size of the query result list, while the total row count
        // below is the size of the full contents.
        int filteredObjects = queryResultList.size();
        String filteredRows = String.valueOf(filteredObjects);
        collectionForm.setFilteredRows(filteredRows);
        
        int totalObjects = allObjects.size();
        String totalRows = String.valueOf(totalObjects);
        collectionForm.setTotalRows(totalRows);
        
        String colName = collectionForm.getColumn();
        String order = collectionForm.getOrder();
        
        // set lower & upper bound
        collectionForm.setPageNumber("1");
        collectionForm.setLowerBound(lowerBound);
        
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "upperBound=" + upperBound + "filteredObjects=" + filteredObjects
                + "totalObjects=" + totalObjects);
        
        // The upper bound stored on the form is never larger than the number of filtered rows.
        // Example: 7 rows with upperBound 20 store 7, while 45 rows store 20.
        if (filteredObjects < upperBound) {
            collectionForm.setUpperBound(filteredObjects);
        }
        else {
            collectionForm.setUpperBound(upperBound);
        }
        
        // sort and filter
        List sortedList = ConfigFileHelper.sort(queryResultList, colName, order);
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "colName=" + colName + "order=" + order);
        logList(sortedList, "sortedList");
        
        collectionForm.setQueryResultList(sortedList);
        // must be careful not to disturb queryResultList here
        List filteredList = ConfigFileHelper.filter(sortedList, lowerBound,
                upperBound);
        collectionForm.setSubsetList(filteredList);
        
        logList(filteredList, "filteredList");
    }
    /**
     * Entry point of the Tiles Controller interface; it runs the same perform logic as the Struts
     * execute method.
     */
    public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
        perform(c, rq, rs, sc);
    }
}
