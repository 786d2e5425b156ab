package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBNT_V82_1;

import com.ibm.ws.ejbdeploy.Jevents_catalog.DB2UDBNT_V82_1.RdbRuntimeUpdateTemplate;

import java.util.ArrayList;
import java.util.List;

import javax.resource.ResourceException;

/**
 * Partial update of the ExtensionToCategoryMap bean on DB2UDBNT_V82_1: CBE_EXTENSION_NAME (field 0) and
 * EVENT_SOURCE_CAT (field 1), in the order the function set binds them, by GUID.
 */
public class ExtensionToCategoryMapBeanPartialUpdateQueryHelper {

    public static List getUpdateTemplates() throws ResourceException {
        List templates = new ArrayList(1);
        templates.add(new RdbRuntimeUpdateTemplate("CEI_T_CAT_EXT2CATMAP", new int[] {0, 1}, new String[] {"CBE_EXTENSION_NAME", "EVENT_SOURCE_CAT"}, "GUID"));
        return templates;
    }
}
