package com.ibm.events.catalog.persistence.websphere_deploy.DERBY_V100_1;

import com.ibm.ws.ejbdeploy.Jevents_catalog.DERBY_V100_1.RdbRuntimeUpdateTemplate;

import java.util.ArrayList;
import java.util.List;

import javax.resource.ResourceException;

/**
 * Partial update of the ExtensionToCategoryMap bean on DERBY_V100_1: EVENT_SOURCE_CAT (field 1) and
 * CBE_EXTENSION_NAME (field 0), in the order the function set binds them, by GUID.
 */
public class ExtensionToCategoryMapBeanPartialUpdateQueryHelper {

    public static List getUpdateTemplates() throws ResourceException {
        List templates = new ArrayList(1);
        templates.add(new RdbRuntimeUpdateTemplate("CEI.CEI_T_CAT_EXT2CATMAP", new int[] {1, 0}, new String[] {"EVENT_SOURCE_CAT", "CBE_EXTENSION_NAME"}, "GUID"));
        return templates;
    }
}
