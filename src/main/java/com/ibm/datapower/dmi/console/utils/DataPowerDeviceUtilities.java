/*
 * Builds console device forms by running admin task commands. Listing methods first run
 * dpGetAllApplianceIds, then fetch each id with dpGetAppliance, turn the returned Properties into
 * a DeviceDetailForm through AdminTaskFormIntrospector.createDevice, and keep only the devices
 * that match a filter: managed set, unmanaged, or appliance type. The unmanaged filters fetch each
 * device through getDeviceBySerialNumber, while getManagedSetDevices runs the per-device command
 * itself and also copies the command exception and messages into request attributes. A listing
 * therefore costs one command plus one more per appliance.
 */
package com.ibm.datapower.dmi.console.utils;

import com.ibm.datapower.dmi.console.form.DeviceCollectionForm;
import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.FirmwareDetailForm;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.logging.LoggerHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.MessageResources;

public class DataPowerDeviceUtilities
{
    protected final static String CLASS_NAME = DataPowerDeviceUtilities.class.getName();
    /**
     * One logger shared by all the static methods; the static block creates it once at class load
     * and adds it to the console logging group.
     */
    protected static Logger logger;
    static
    {
        logger=Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup(logger,"com.ibm.datapower.dmi.console");
    }
    
    
    /**
     * All methods are static, so the private constructor stops instances from being created.
     */
    private DataPowerDeviceUtilities()
    {
    }

    /**
     * The firmware version lookup is the only work done here; any DataPowerCommandException it
     * raises passes straight to the caller.
     */
    public static void getDevicesWithFirmwareVersionId(
        DeviceCollectionForm deviceCollectionForm,
        HttpServletRequest request,
        MessageResources messageResources,            
        String firmwareVersionId) throws DataPowerCommandException
    {
        // Only looks up the firmware version; the collection form is left unchanged
        FirmwareDetailForm fwDetailForm = 
            DataPowerFirmwareUtilities.getFirmwareVersionById(request, firmwareVersionId); 
        fwDetailForm.getRefId();
    }
    
    /**
     * Fills deviceCollectionForm with the devices whose managed-set name equals managedSetId,
     * setting command exceptions and messages as request attributes instead of throwing them.
     */
    public static void getManagedSetDevices(
        DeviceCollectionForm deviceCollectionForm,
        HttpServletRequest request,
        MessageResources messageResources,            
        String managedSetId) 
        throws DataPowerCommandException
    {
        final String METHOD_NAME = "getManagedSetDevices(DeviceCollectionForm, HttpServletRequest, MessageResources, String)";
        // Created only once the id list comes back as a String[], then reused for every device;
        // each pass overwrites its single applianceId entry.
        HashMap map = null;

        // This overload takes the command name and null, whereas the per-device calls below also
        // pass the request locale.
        CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand(
            Constants.CMD_NAME_dpGetAllDeviceIds, null);
       
        Throwable t = cmdResult.getException();
        // A command failure does not stop this method; the Throwable is left in the request under
        // "cmdException" for the page to show.
        if ( t != null )
        {
            request.setAttribute("cmdException", t);
        }
        Collection msgs = cmdResult.getMessages();
        // Empty message lists are not stored; any non-empty per-device message list set later
        // overwrites this attribute, so it ends up holding the last non-empty set.
        if ( msgs != null && !msgs.isEmpty() )
        {
            request.setAttribute("cmdMessages", cmdResult.getMessages());
        }

        Object obj = cmdResult.getResult();
        // A null id list returns at once, so the resource URI and context fields set at the end
        // are never filled in on this path.
        if ( obj == null )
        {
            return;
        }
        // A result that is not a String[] skips the loop, but the form fields at the end are still
        // set.
        if ( obj instanceof String[] )
        {
            String [] deviceKeys = (String []) obj;
            map = new HashMap();
            for ( int i = 0; i < deviceKeys.length; i++ )
            {
                String deviceKey = deviceKeys[i];
                map.put(Constants.CMD_PARAM_DEVICE_ID, deviceKey);
                // cmdResult is reused here, so after the loop it holds the last device's result,
                // not the id list.
                cmdResult = DataPowerUtilities.executeAdminTaskCommand( 
                        Constants.CMD_NAME_dpGetDevice, request.getLocale(), map);
                Properties props = (Properties) cmdResult.getResult();
                DeviceDetailForm deviceDetailForm = AdminTaskFormIntrospector.createDevice(
                        request, messageResources, props);
                    
                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, 
                    "deviceDetailForm.isManaged() = " + deviceDetailForm.isManaged() + ", deviceDetailForm.getManagedSetName() = " + 
                    deviceDetailForm.getManagedSetName() + ", managedSetId = " + managedSetId);
                Collection tmpMsgs = cmdResult.getMessages();
                logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, 
                        "cmdResult.getMessages().size() = " + (tmpMsgs == null ? 0 : tmpMsgs.size()));
                
                // Warnings from each per-device command replace the earlier "cmdMessages" value
                // rather than adding to it.
                if ( tmpMsgs != null && !tmpMsgs.isEmpty() )
                {
                	request.setAttribute("cmdMessages", tmpMsgs);
                }
                // a null managedSetId means all devices are collected
                if ( managedSetId == null || (deviceDetailForm.isManaged() && 
                        deviceDetailForm.getManagedSetName().equals(managedSetId)) )
                {
                    logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, 
                        "Device: " + deviceDetailForm.getSerialNumber() + " is a managed device on managed set: " + managedSetId);
                    deviceCollectionForm.add(deviceDetailForm);
                }
            }
        }
        // These run whenever the id list was non-null, even if no device matched, so an empty
        // collection still carries its URI and context; note the context id is spelled
        // "dataPower".
        deviceCollectionForm.setResourceUri("datapower");
        deviceCollectionForm.setParentRefId("datapower");
        deviceCollectionForm.setContextId("dataPower");
        deviceCollectionForm.setParentUri("datapower");
    }
    
    /**
     * 
     * Special case of getManagedSetDevices(), this returns all appliances, 
     * and it is implemented using dpGetAllApplianceIds
     * 
     * @param deviceCollectionForm
     * @param request
     * @param messageResources
     * @throws DataPowerCommandException
     */
    public static void getAllDevices(
        DeviceCollectionForm deviceCollectionForm,
        HttpServletRequest request,
        MessageResources messageResources            
        ) 
        throws DataPowerCommandException
    {
        // A null managed-set id makes every fetched device pass the filter in
        // getManagedSetDevices.
        getManagedSetDevices(deviceCollectionForm, request, messageResources, null);
    }
    
    public static DeviceDetailForm[] getAllUnmanagedDevices(HttpServletRequest request) 
        throws DataPowerCommandException
    {
        final String METHOD_NAME = "getAllUnmanagedDevices(HttpServletRequest)";
        ArrayList list = new ArrayList();
        CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand(
            Constants.CMD_NAME_dpGetAllDeviceIds, null);
        
        // check if command issued warning messages ...
        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, 
            "cmdResult.getMessages().size() = " + (cmdResult.getMessages() == null ? 0 : cmdResult.getMessages().size()));
        
        // Only the id-list command's messages reach the request; messages from the per-device
        // lookups are dropped, and no exception is recorded here.
        if ( cmdResult.getMessages() != null && cmdResult.getMessages().size() > 0 )
        {
        	request.setAttribute("cmdMessages", cmdResult.getMessages());
        }
        
        // The result is cast straight to String[], so anything else raises a ClassCastException
        // instead of being skipped.
        String[] allDevices = (String[]) cmdResult.getResult();
        if ( allDevices == null )
        {
            // An empty array instead of null lets callers loop over the result without a check.
            return new DeviceDetailForm[0];
        }
        for ( int i = 0; i < allDevices.length; i++ )
        {
            String serialNum = allDevices[i];
            // Each id costs one more dpGetAppliance command through the two-argument
            // getDeviceBySerialNumber, which passes null MessageResources.
            DeviceDetailForm deviceDetailForm = getDeviceBySerialNumber(request, serialNum);
            if ( !deviceDetailForm.isManaged() )
            {
                list.add(deviceDetailForm);
            }
        }
        // Passing a zero-length DeviceDetailForm array makes toArray return that element type, so
        // the cast succeeds.
        return (DeviceDetailForm[]) list.toArray(new DeviceDetailForm[0]);
    }

    public static DeviceDetailForm[] getUnmanagedDevicesByDeviceType(
            HttpServletRequest request, String deviceType) 
        throws DataPowerCommandException
    {
        ArrayList list = new ArrayList();
        CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand(
            Constants.CMD_NAME_dpGetAllDeviceIds, null);
        
        String[] allDevices = (String[]) cmdResult.getResult();
        if ( allDevices == null )
        {
            return new DeviceDetailForm[0];
        }
        for ( int i = 0; i < allDevices.length; i++ )
        {
            String serialNum = allDevices[i];
            DeviceDetailForm deviceDetailForm = getDeviceBySerialNumber(request, serialNum);
            // A null deviceType keeps every unmanaged device; otherwise it must equal the form's
            // type exactly, e.g. "A" keeps an unmanaged "A" device but drops a managed "A" or an
            // unmanaged "B"; the type is only checked for unmanaged devices.
            if ( !deviceDetailForm.isManaged() && (deviceType == null || deviceDetailForm.getDeviceType().equals(deviceType) ))	
            {
                list.add(deviceDetailForm);
            }
        }
        return (DeviceDetailForm[]) list.toArray(new DeviceDetailForm[0]);
    }
    
    /**
     * Return an array of all unmanaged devices that are of "same type" as the
     * specified master device.
     * 
     * @param request
     * @param deviceId - serial number of master device
     * @return
     * @throws DataPowerCommandException
     */
    public static DeviceDetailForm[] getUnmanagedDevicesWithSameDeviceTypeAsMaster(
            HttpServletRequest request, String deviceId) 
        throws DataPowerCommandException
    {
        ArrayList list = new ArrayList();
        
        // The master is fetched first to learn its type, so it counts as one extra command on top
        // of the per-id lookups below.
        DeviceDetailForm masterDeviceDetailForm = 
            getDeviceBySerialNumber(request, deviceId);
        String masterDeviceType = masterDeviceDetailForm.getDeviceType();
        CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand(
            Constants.CMD_NAME_dpGetAllDeviceIds, null);
        
        String[] allDevices = (String[]) cmdResult.getResult();
        if ( allDevices == null )
        {
            return new DeviceDetailForm[0];
        }
        for ( int i = 0; i < allDevices.length; i++ )
        {
            String serialNum = allDevices[i];
            DeviceDetailForm deviceDetailForm = getDeviceBySerialNumber(request, serialNum);
            // The master itself is in the id list too; since its type matches its own, it is added
            // only if it is unmanaged.
            if ( !deviceDetailForm.isManaged() && deviceDetailForm.getDeviceType().equals(masterDeviceType) )
            {
                list.add(deviceDetailForm);
            }
        }
        return (DeviceDetailForm[]) list.toArray(new DeviceDetailForm[0]);
    }
    
    /**
     * 
     * @param request
     * @param deviceId
     * @return
     * @throws DataPowerCommandException
     */
    public static DeviceDetailForm getDeviceBySerialNumber(HttpServletRequest request, String deviceId) 
        throws DataPowerCommandException
    {
        // Delegates with null MessageResources, so the form is built without them.
        return getDeviceBySerialNumber(request, null, deviceId);
    }
    
    /**
     * 
     * @param request
     * @param messageResources
     * @param serialNumber
     * @return
     * @throws DataPowerCommandException
     */
    public static DeviceDetailForm getDeviceBySerialNumber(
        HttpServletRequest request,
        MessageResources messageResources,
        String serialNumber) 
        throws DataPowerCommandException
    {
        HashMap map = new HashMap();
        map.put(Constants.CMD_PARAM_DEVICE_ID, serialNumber);
        // A null serial number returns a fresh empty form without running any command; neither
        // this exit nor the null-Properties one below returns null.
        if ( serialNumber == null )
        {
        	return new DeviceDetailForm();
        }

        CommandResult cmdResult = DataPowerUtilities.executeAdminTaskCommand( 
                Constants.CMD_NAME_dpGetDevice, request != null ? request.getLocale() : null, map);
        Properties props = (Properties) cmdResult.getResult();
        if ( props == null )
        {
        	return new DeviceDetailForm();
        }
        // Messages and exceptions from this command are not copied into the request, unlike in
        // getManagedSetDevices.
        DeviceDetailForm deviceDetailForm = AdminTaskFormIntrospector.createDevice(
            request, messageResources, props);
        return deviceDetailForm;
    }

}
