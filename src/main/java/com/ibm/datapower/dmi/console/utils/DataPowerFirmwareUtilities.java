/*
 * Builds firmware-related Struts forms from admin task commands run through
 * DataPowerUtilities.executeAdminTaskCommand. A firmware version's own record lacks its family's
 * appliance type, model type and feature lists. So the code reads those four values from
 * dpGetFirmware and copies them into the version's Properties before
 * AdminTaskFormIntrospector.createFirmwareVersion runs. Other methods list the managed sets that
 * use a version, via DataPowerManagedSetUtilities.getManagedSetById, and ask dpGetBestFirmware
 * whether any firmware fits a device. The only shared state is the static logger.
 */
package com.ibm.datapower.dmi.console.utils;

import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.FirmwareCollectionForm;
import com.ibm.datapower.dmi.console.form.FirmwareDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.logging.LoggerHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.MessageResources;

/**
 * <p>
 *  This is a utility class for the DataPower Firmware feature
 * </p>
 */
public class DataPowerFirmwareUtilities {

    protected static final String CLASS_NAME = DataPowerFirmwareUtilities.class.getName();
    protected static Logger logger = null;
    static {
        // Static logger in the console logger group, used for FINER tracing when a best-firmware
        // match is found.
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup( logger,
                "com.ibm.datapower.dmi.console");
    }

    private DataPowerFirmwareUtilities() {
        // Utility class - should not be instantiated
    }

    /**
     * Fills collectionForm with one managed-set form per id that dpGetAllMSIdsUsingFirmwareVersion
     * returns; request must be non-null for its locale.
     */
    public static void getManagedDevicesUsingFirmwareVersion(
            HttpServletRequest request, MessageResources messageResources, ManagedSetCollectionForm collectionForm,
            String firmwareVersionId) throws DataPowerCommandException {

        HashMap args = new HashMap();
        args.put("firmwareVersionId", firmwareVersionId);
        CommandResult cmdResult =
            DataPowerUtilities.executeAdminTaskCommand(
                "dpGetAllMSIdsUsingFirmwareVersion", request.getLocale(), args);

        String[] msIds = (String[]) cmdResult.getResult();

        for (int i = 0; i < msIds.length; i++) {
            String managedSetId = msIds[i];
            // Each id triggers a full getManagedSetById lookup, which runs its own managed-set,
            // master-device and firmware-version commands; a null properties result there yields
            // an empty ManagedSetDetailForm.
            ManagedSetDetailForm detailForm = DataPowerManagedSetUtilities.getManagedSetById(
                    request, null, managedSetId);
            collectionForm.add(detailForm);
        }
    }

    /**
     * Get the detail form for the specified firmware version
     *
     * @param request
     * @param versionId
     * @return
     * @throws DataPowerCommandException
     */
    public static FirmwareDetailForm getFirmwareVersionById(HttpServletRequest request,
            String versionId) throws DataPowerCommandException {
        HashMap args = new HashMap();
        args.put("firmwareVersionId",
                     versionId);

        CommandResult cmdResult =
            DataPowerUtilities.executeAdminTaskCommand(
                    "dpGetFirmwareVersion", request.getLocale(),
                    args);

        Properties versionProps = (Properties) cmdResult.getResult();


        // The appliance type, model type and features are taken from the firmware itself
        String firmwareId = versionProps.getProperty(
                "firmwareId");

        args.clear();
        args.put("firmwareId",
                     firmwareId);

        cmdResult = DataPowerUtilities.executeAdminTaskCommand(
                        "dpGetFirmware",
                        request.getLocale(), args);
        Properties fwProps = (Properties) cmdResult.getResult();

        String deviceType = fwProps.getProperty("applianceType");
        String modelType = fwProps.getProperty("modelType");
        String strictFeatures = fwProps.getProperty("strictFeatures");
        String nonStrictFeatures = fwProps.getProperty("nonStrictFeatures");

        // Copied so one Properties object holds both version and family data; Properties is a
        // Hashtable, so put throws NullPointerException if any of these four values is missing.
        versionProps.put("applianceType", deviceType);
        versionProps.put("modelType", modelType);
        versionProps.put("strictFeatures", strictFeatures);
        versionProps.put("nonStrictFeatures", nonStrictFeatures);

        FirmwareDetailForm firmwareDetailForm =
            AdminTaskFormIntrospector.createFirmwareVersion(versionProps);
        return firmwareDetailForm;
    }

    /**
     * Determine if any firmware matches the specified device id.
     *
     * @param request
     * @param deviceId Serial number
     * @return
     * @throws DataPowerCommandException
     * @see DeviceDetailForm
     */
    public static boolean isFirmwareAvailableForDevice(HttpServletRequest request,
            String deviceId) throws DataPowerCommandException {
        DeviceDetailForm deviceDetailForm =
            DataPowerDeviceUtilities.getDeviceBySerialNumber(request, deviceId);

        // Resolves the serial number to a device form, then applies the form-based check.
        return isFirmwareAvailableForDevice(request, deviceDetailForm);
    }

    /**
     * Determine if any firmware matches the specified device properties.
     *
     * @param request
     * @param deviceDetailForm
     * @return
     * @throws DataPowerCommandException
     * @see DeviceDetailForm
     */
    public static boolean isFirmwareAvailableForDevice(HttpServletRequest request,
            DeviceDetailForm deviceDetailForm) throws DataPowerCommandException {
        boolean found = false;
        // Only whether a match exists matters here; the returned form is not inspected.
        if (getBestFirmwareVersionForDevice(request, deviceDetailForm) != null){
            found = true;
        }
        return found;
    }

    /**
     * Look up the best firmware for the specified device properties.
     *
     * @param request
     * @param deviceDetailForm
     * @return a new detail form if a firmware matches, otherwise null
     * @throws DataPowerCommandException
     * @see DeviceDetailForm
     */
    public static FirmwareDetailForm getBestFirmwareVersionForDevice(
            HttpServletRequest request, DeviceDetailForm deviceDetailForm) throws DataPowerCommandException {
        final String METHOD_NAME = "getBestFirmwareVersionForDevice(DeviceDetailForm)";

        FirmwareDetailForm firmwareDetailForm = null;

        HashMap args = new HashMap();
        // The device's type, model and feature string are the match criteria sent to
        // dpGetBestFirmware.
        args.put("applianceType", deviceDetailForm.getDeviceType());
        args.put("modelType", deviceDetailForm.getModelType());
        args.put("applianceFeatures", deviceDetailForm.getFeatureString());

        CommandResult cmdResult =
            DataPowerUtilities.executeAdminTaskCommand(
                "dpGetBestFirmware", request.getLocale(),
                args);

        Properties props = (Properties) cmdResult.getResult();
        String firmwareId = null;
        // A match needs a non-null result with a firmwareId property in it; otherwise null is
        // returned.
        if (props != null && (firmwareId = props.getProperty(
                "firmwareId") ) != null) {
            logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
                    "Found a firmwareId for the device: " + deviceDetailForm.getSerialNumber());
            // On a match a newly constructed form is returned; no values from props are set on it
            // here.
            firmwareDetailForm = new FirmwareDetailForm();
        }

        return firmwareDetailForm;
    }

    /**
     * Get all the firmware versions from all families
     *
     * @param request
     * @param firmwareCollectionForm
     * @throws DataPowerCommandException
     */
    public static void getAllFirmwareVersions(HttpServletRequest request, FirmwareCollectionForm firmwareCollectionForm)
    throws DataPowerCommandException {
        // A null filter means every appliance type is included.
        getAllFirmwareVersions(request, firmwareCollectionForm, null);
    }

    /**
     * Get all the firmware versions for specific appliance type
     *
     * @param request
     * @param firmwareCollectionForm
     * @param filterDeviceType optional device type to filter the results
     * @throws DataPowerCommandException
     */
    public static void getAllFirmwareVersions(HttpServletRequest request, FirmwareCollectionForm firmwareCollectionForm,
            String filterDeviceType) throws DataPowerCommandException {
        CommandResult cmdResult =
            DataPowerUtilities.executeAdminTaskCommand(
                    "dpGetAllFirmwareIds", request.getLocale());

        // Messages and an exception from the id listing are stored as the request attributes
        // cmdMessages and cmdException, each only when present, and processing continues.
        Collection msgs = cmdResult.getMessages();

        if (msgs != null && msgs.size() > 0) {
            request.setAttribute("cmdMessages", msgs);
        }

        Throwable t = cmdResult.getException();

        if (t != null) {
            request.setAttribute("cmdException", t);
        }

        String[] firmwares = (String[]) cmdResult.getResult();

        // With no id array the method returns before touching the collection form, so its URIs
        // stay unset; an empty array runs no loop and still sets them.
        if (firmwares == null) {
            return;
        }
        for (int i = 0; i < firmwares.length; i++) {
            String firmwareKey = firmwares[i];
            // A fresh map is made per firmware id because the inner loop clears it.
            HashMap args = new HashMap();
            args.put("firmwareId", firmwareKey);
            cmdResult =
                DataPowerUtilities.executeAdminTaskCommand(
                        "dpGetFirmware", request.getLocale(),
                        args);

            Properties fwProps = (Properties) cmdResult.getResult();

            String deviceType = fwProps.getProperty("applianceType");
            String modelType = fwProps.getProperty("modelType");
            String strictFeatures = fwProps.getProperty("strictFeatures");
            String nonStrictFeatures = fwProps.getProperty("nonStrictFeatures");

            // The version ids are fetched with the same firmwareId map, before the type filter is
            // applied.
            cmdResult = DataPowerUtilities.executeAdminTaskCommand(
                            "dpGetAllFirmwareVersionIds", request.getLocale(), args);
            String[] firmwareVersions = (String[]) cmdResult.getResult();

            // Filter out non matching appliance types
            if (filterDeviceType != null && !deviceType.equals(filterDeviceType)) {
                continue;
            }

            for (int j = 0; j < firmwareVersions.length; j++) {
                String firmwareVersionKey = firmwareVersions[j];

                args.clear();
                args.put("firmwareVersionId",
                             firmwareVersionKey);

                cmdResult =
                    DataPowerUtilities.executeAdminTaskCommand(
                            "dpGetFirmwareVersion", request.getLocale(),
                            args);

                // Each version gets its firmware family's type, model and feature values before
                // its form is built, so all versions of one firmware share those four values.
                Properties versionProps = (Properties) cmdResult.getResult();
                versionProps.put("applianceType", deviceType);
                versionProps.put("modelType", modelType);
                versionProps.put("strictFeatures", strictFeatures);
                versionProps.put("nonStrictFeatures", nonStrictFeatures);

                FirmwareDetailForm firmwareDetailForm =
                    AdminTaskFormIntrospector.createFirmwareVersion(versionProps);
                firmwareCollectionForm.add(firmwareDetailForm);
            }
        }

        // Set after every firmware has been processed, including when the id array is empty or all
        // firmware is filtered out.
        firmwareCollectionForm.setResourceUri("datapower");
        firmwareCollectionForm.setParentRefId("datapower");
        firmwareCollectionForm.setContextId("dataPower");
        firmwareCollectionForm.setParentUri("datapower");
    }

}
