package com.ibm.datapower.dmi.console.utils;

import com.ibm.datapower.dmi.console.form.DeviceDetailForm;
import com.ibm.datapower.dmi.console.form.FirmwareDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.websphere.management.cmdframework.CommandResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.MessageResources;

/**
 * <p>
 *  This is a utility class for the DataPower Managed Set feature
 * </p>
 */
public class DataPowerManagedSetUtilities {

    private DataPowerManagedSetUtilities() {
        // Utility class - should not be instantiated
    }

    /**
     * Return a collection of managed sets
     * excluding the specified managed set.
     *
     * @param srcCollectionForm
     * @param msDetailForm
     * @return
     */
    public static Collection excludeManagedSet(
            ManagedSetCollectionForm srcCollectionForm,
            ManagedSetDetailForm msDetailForm) {
        // Entries are matched by name, not id. Every entry with that name is left out, the source
        // collection is not changed, and each entry must have a non-null name.
        String msName = msDetailForm.getName();
        Collection collection = srcCollectionForm.getContents();
        Collection newCollection = new ArrayList();

        Iterator iter = collection.iterator();
        while (iter.hasNext()) {
            ManagedSetDetailForm curDetail =
                (ManagedSetDetailForm) iter.next();
            if (!curDetail.getName().equals(msName)) {
                newCollection.add(curDetail);
            }
        }

        return newCollection;
    }

    /**
     * Get the detail form for the specified managed set
     *
     * @param managedSetId
     * @return
     * @throws DataPowerCommandException
     */
    public static ManagedSetDetailForm getManagedSetById(String managedSetId)
    throws DataPowerCommandException {

        // With no request, commands run with a null locale.
        return getManagedSetById(null, null, managedSetId);
    }

    /**
     * Get the detail form for the specified managed set
     *
     * @param request
     * @param messageResources
     * @param managedSetId
     * @return
     * @throws DataPowerCommandException
     */
    public static ManagedSetDetailForm getManagedSetById(HttpServletRequest request,
            MessageResources messageResources,
            String managedSetId) throws DataPowerCommandException {
        HashMap args = new HashMap();
        args.put("managedSetId", managedSetId);
        CommandResult cmdResult =
            DataPowerUtilities.executeAdminTaskCommand(
                "dpGetManagedSet",
                request != null ? request.getLocale() : null, args);
        Properties props = (Properties) cmdResult.getResult();
        // An unknown managed set yields an empty form rather than null, and no device or firmware
        // lookups follow.
        if (props == null) {
            return new ManagedSetDetailForm();
        }

        ManagedSetDetailForm managedSetDetailForm =
            AdminTaskFormIntrospector.createManagedSet(request,
                    messageResources, props);

        //
        // Get the master device
        //
        DeviceDetailForm masterDeviceForm =
                DataPowerDeviceUtilities.getDeviceBySerialNumber(request,
                        managedSetDetailForm.getMasterDeviceId());

        //
        // Get the desired firmware version and use it
        // to fill in the detail form state.
        //
        String desiredFirmwareVersionId = props.getProperty(
                "desiredFirmwareVersionId");
        FirmwareDetailForm firmwareDetailForm;
        // Without a desired firmware version, an empty firmware form supplies the version and
        // management status.
        if (desiredFirmwareVersionId != null) {
            firmwareDetailForm = DataPowerFirmwareUtilities.getFirmwareVersionById(
                    request, desiredFirmwareVersionId);
        } else {
            firmwareDetailForm = new FirmwareDetailForm();
        }

        // Pull the firmware state and the master device type up into the managed set form.
        managedSetDetailForm.setFirmwareVersion(firmwareDetailForm.getVersion());
        managedSetDetailForm.setFirmwareManagementStatus(
                firmwareDetailForm.getManagementStatus());
        // The managed set's device type is taken from its master device.
        managedSetDetailForm.setDeviceType(masterDeviceForm.getDeviceType());
        managedSetDetailForm.setSettingsManagementStatus(
                "unknown");
        // refId is the id the caller asked for.
        managedSetDetailForm.setRefId(managedSetId);

        managedSetDetailForm.setParentUri("datapower");
        managedSetDetailForm.setContextId("datapower");
        managedSetDetailForm.setResourceUri("datapower");

        return managedSetDetailForm;
    }

}
