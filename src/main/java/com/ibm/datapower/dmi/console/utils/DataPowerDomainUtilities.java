/*
 * Loads DataPower domain and domain-version data into Struts collection forms by running admin
 * task commands through DataPowerUtilities.executeAdminTaskCommand. Each listing method gets an
 * array of ids or names from one command. It then builds Properties per entry, either from a
 * detail command or locally, turns them into detail forms with AdminTaskFormIntrospector, and adds
 * the forms to the caller's collection. Finally it sets that collection's context, parent and
 * resource URIs to "datapower". getURLOfDomain instead starts a dpGetWebGUIURL task and polls
 * dpGetTask until the task completes or the retries run out.
 */
package com.ibm.datapower.dmi.console.utils;

import com.ibm.datapower.dmi.console.form.DomainCollectionForm;
import com.ibm.datapower.dmi.console.form.DomainDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDomainVersionDetailForm;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.MessageResources;

/**
 * <p>
 *  This is a utility class for the DataPower Managed Set feature
 * </p>
 */
public class DataPowerDomainUtilities {
    private IBMErrorMessages _messages;

    protected static final String CLASS_NAME = DataPowerDomainUtilities.class.getName();

    protected static Logger logger = null;

    static {
        // Created once at class load and added to the console logger group, so the FINER tracing
        // below is switched on together with that group.
        logger = Logger.getLogger(CLASS_NAME);
        LoggerHelper.addLoggerToGroup( logger,
                "com.ibm.datapower.dmi.console");
    }


    private DataPowerDomainUtilities() {
        // Utility class - should not be instantiated
    }

    /**
     * Needs a non-null request, because every command takes request.getLocale(); after the id
     * listing it makes one dpGetMSDomainVersion call per version id.
     */
    public static void getAllDomainVersionsForDomain(HttpServletRequest request,
            MessageResources messageResources,
            ManagedSetDomainVersionCollectionForm managedSetDomainVersionCollectionForm,
            String msDomainId) throws DataPowerCommandException {
        final String METHOD_NAME = "getAllDomainVersionsForDomain(ManagedSetDomainVersionCollectionForm, String)";

        HashMap args = new HashMap();
        args.put("msDomainId", msDomainId);

        CommandResult cmdResult =
            DataPowerUtilities.executeAdminTaskCommand(
                    "dpGetAllMSDomainVersionIds", request.getLocale(),
                    args);

        // An empty id array skips the loop, but the collection's URIs are still set below.
        String[] domainVersions = (String[]) cmdResult.getResult();

        // The map is reused for the per-version calls, so msDomainId is removed and each call
        // carries only msDomainVersionId, which put replaces on every pass.
        args.clear();

        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
                "domainVersions.length = " + domainVersions.length);

        for (int i = 0; i < domainVersions.length; i++) {
            //
            // For each domain version, get the Properties object
            // and then turn that into a ManagedSetDomainVersionDetailForm
            // and add it into the collection of forms
            //
            String domainVersionId = domainVersions[i];

            args.put("msDomainVersionId", domainVersionId);

            cmdResult =
                DataPowerUtilities.executeAdminTaskCommand(
                    "dpGetMSDomainVersion", request.getLocale(),
                    args);

            Properties props = (Properties) cmdResult.getResult();
            logger.logp(Level.FINER,
                    CLASS_NAME, METHOD_NAME,
                    "props for domain " + domainVersionId + " = " + props);

            ManagedSetDomainVersionDetailForm msDomainVersionDetailForm =
                AdminTaskFormIntrospector.createDomainVersion(request,
                        messageResources, props);
            managedSetDomainVersionCollectionForm.add(msDomainVersionDetailForm);
        }

        // Set after the loop, so they are set even when no versions exist; an exception from any
        // command leaves the collection partly filled and these unset.
        managedSetDomainVersionCollectionForm.setContextId("datapower");
        managedSetDomainVersionCollectionForm.setParentUri("datapower");
        managedSetDomainVersionCollectionForm.setResourceUri("datapower");


    }

    /**
     * Get the URL to jump directly to the specified resource.  An appliance
     * or target domain must be provided.
     *
     * @param request
     * @param device
     * @param msDomainId
     * @return the result of the completed task, or null if the task did not complete in time
     * @throws DataPowerCommandException
     */
    public static CommandResult getURLOfDomain(HttpServletRequest request,
            String device, String msDomainId) throws DataPowerCommandException {
        final String METHOD_NAME = "getURLOfDomain(HttpServletRequest, String, String)";

        HashMap args = new HashMap();
        // At least one of device and msDomainId must be given; only the non-null ones go in the
        // map, so the command gets applianceId, msDomainId or both.
        if (device != null) args.put("applianceId", device);
        if (msDomainId != null) args.put("msDomainId", msDomainId);

        // The check runs before any command, so passing both as null throws
        // IllegalArgumentException without contacting the server.
        if (msDomainId == null && device == null)
            throw new IllegalArgumentException("Both device and domain cannot be null");

        CommandResult result = DataPowerUtilities.executeAdminTaskCommand(
                "dpGetWebGUIURL", request.getLocale(),
                args);

        // An exception on the starting call comes back inside the result instead of being thrown,
        // and polling is skipped.
        if(result.getException() != null) {
            return result;

        } else {
            // 60 polls with a 500 ms sleep after each incomplete one give roughly 30 seconds of
            // waiting, plus the time each dpGetTask call takes.
            final int MAX_RETRIES = 60;
            final int RETRY_SLEEP = 500;

            String taskId = null;
            int numRetries = 0;
            while (numRetries < MAX_RETRIES) {
                // Only on the first pass is result read as the task id and the map reset to hold
                // just taskId; later passes hold dpGetTask output instead.
                if (taskId == null) {
                    taskId = (String) result.getResult();

                    args.clear();
                    args.put("taskId", taskId);
                }
                result = DataPowerUtilities.executeAdminTaskCommand(
                        "dpGetTask", request.getLocale(), args);

                if(result.getException() != null) {
                    return result;
                }

                Properties taskProps = (Properties) result.getResult();
                // Only the exact string "true" ends the loop; a missing isComplete or any other
                // value keeps polling.
                String isComplete = (String) taskProps.get("isComplete");
                if (isComplete != null && "true".equals(isComplete)) {
                    return result;
                }

                try {
                    logger.logp(Level.FINER,
                            CLASS_NAME, METHOD_NAME,
                            "Waiting to get URL...thread sleeping for " + RETRY_SLEEP + " msec");
                    // An interrupted sleep is swallowed and still counts as one retry.
                    Thread.sleep(RETRY_SLEEP);
                } catch (InterruptedException e) {
                    // ignore
                }

                numRetries++;
            }

            //
            // The task is still running!!!
            //
            return null;
        }
    }

    /**
     * Get all the DPDomains for the specified device
     * @param domainCollectionForm
     * @param deviceId
     * @param managedSetId
     * @throws DataPowerCommandException
     */
    public static void getAllDomainsForDevice(DomainCollectionForm domainCollectionForm,
            String deviceId, String managedSetId) throws DataPowerCommandException {
        // Delegates with null request and message resources, so the commands get a null locale;
        // managedSetId still picks the managed or unmanaged path.
        getAllDomainsForDevice(domainCollectionForm, deviceId, managedSetId, null, null);
    }

    private static String concatDomainId(String managedSetId, String domainName) {
        // For example, managedSetId "set1" and domain name "default" give "set1:default"; it is
        // only called when managedSetId is non-null.
        return managedSetId + ":" + domainName;
    }

    /**
     * Get all the DmiDomains for the specified device.
     *
     * @param domainCollectionForm
     * @param deviceId
     * @param managedSetId
     * @param request
     * @param messageResources
     * @throws DataPowerCommandException
     */
    public static void getAllDomainsForDevice(DomainCollectionForm domainCollectionForm,
            String deviceId, String managedSetId, HttpServletRequest request,
            MessageResources messageResources) throws DataPowerCommandException {
        final String METHOD_NAME =
            "getAllDomainsForDevice(DomainCollectionForm, String, String, HttpServletRequest, MessageResources)";

        logger.entering(CLASS_NAME, METHOD_NAME);

        HashMap args = new HashMap();
        args.put("applianceId", deviceId);

        // A non-null managedSetId marks the domains as managed; the choice is sent as which of two
        // keys is present, each with an empty value.
        boolean managed = managedSetId != null;
        args.put(managed ? "managed" :
                "unmanaged", "");

        String[] domainNames = null;

        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "about to execute admin task");
        CommandResult cmdResult =
            DataPowerUtilities.executeAdminTaskCommand(
                    "dpGetAllDomainNames", request != null ? request.getLocale() : null,
                    args);

        domainNames = (String[]) cmdResult.getResult();

        //
        // If the domain is managed, get the appliance Properties.
        // If not, fill a Properties object with the domain name.
        //
        if (managed) {
            // Clearing drops the managed flag, so dpGetAppliance gets only applianceId.
            args.clear();
            args.put("applianceId", deviceId);

            cmdResult =
                DataPowerUtilities.executeAdminTaskCommand(
                        "dpGetAppliance", request != null ? request.getLocale() : null,
                        args);

            // One appliance Properties object is shared by every domain; only msDomainId and name
            // are overwritten between createDomain calls.
            Properties props = (Properties) cmdResult.getResult();
            for (int i = 0; i < domainNames.length; i++) {
                //
                // For each domain, fill in the appliance properties
                // and then turn that into a DomainDetailForm
                // and add it into the collection of forms
                //
                props.put("msDomainId",
                        concatDomainId(managedSetId, domainNames[i]));
                props.put("name", domainNames[i]);
                DomainDetailForm domainDetailForm =
                    AdminTaskFormIntrospector.createDomain(request,
                            messageResources, props);
                domainCollectionForm.add(domainDetailForm);
            }
        } else {
            // Unmanaged domains have no managed-set id, so msDomainId is the bare domain name, and
            // the forms are built without request or message resources.
            Properties props = new Properties();
            for (int i = 0; i < domainNames.length; i++) {
                String domainName = domainNames[i];
                props.put("msDomainId",
                        domainName);
                props.put("name", domainName);
                DomainDetailForm domainDetailForm =
                    AdminTaskFormIntrospector.createDomain(null, null, props);
                domainCollectionForm.add(domainDetailForm);
            }
        }

        // Set after both branches, including when the name array is empty.
        domainCollectionForm.setContextId("datapower");
        domainCollectionForm.setParentUri("datapower");
        domainCollectionForm.setResourceUri("datapower");
    }

    /**
     * Get all the DPDomains for the specified managed set.
     *
     * @param request
     * @param domainCollectionForm
     * @param managedSetId
     * @throws DataPowerCommandException
     */
    public static void getAllDomainsForManagedSet(HttpServletRequest request,
            DomainCollectionForm domainCollectionForm, String managedSetId)
    throws DataPowerCommandException {
        final String METHOD_NAME = "getAllDomainsForManagedSet(DomainCollectionForm, String)";

        HashMap args = new HashMap();
        args.put("managedSetId", managedSetId);

        // dpGetAllMSDomainIds lists the managed set's domain ids, then dpGetMSDomain runs once per
        // id.
        CommandResult result =
            DataPowerUtilities.executeAdminTaskCommand(
                    "dpGetAllMSDomainIds", request.getLocale(),
                    args);

        String[] domainNames = (String[]) result.getResult();

        // Cleared so the per-domain calls carry msDomainId only, not managedSetId.
        args.clear();

        logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME,
                "domainNames.length = " + domainNames.length);

        for (int i = 0; i < domainNames.length; i++) {
            //
            // For each domain, get the Properties object
            // and then turn that into a DomainDetailForm
            // and add it into the collection of forms
            //
            String domainName = domainNames[i];

            args.put("msDomainId", domainName);

            result =
                DataPowerUtilities.executeAdminTaskCommand(
                        "dpGetMSDomain", request.getLocale(),
                        args);
            Properties props = (Properties) result.getResult();
            logger.logp(Level.FINER,
                    CLASS_NAME, METHOD_NAME,
                    "props for domain " + domainName + " = " + props);

            // The request is used here only for the commands' locale; it is not passed to the
            // introspector.
            DomainDetailForm domainDetailForm =
                AdminTaskFormIntrospector.createDomain(null, null, props);
            domainCollectionForm.add(domainDetailForm);

        }

        domainCollectionForm.setContextId("datapower");
        domainCollectionForm.setParentUri("datapower");
        domainCollectionForm.setResourceUri("datapower");
    }

}
