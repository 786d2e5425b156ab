/*
 * Supplies the single update template used for partial updates of event definitions on DB2 for
 * z/OS. Only PARENT_NAME, record field 1, is written to CEI_T_CAT_EVDEF, and the row is chosen by
 * EVENT_DEF_NAME.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.DB2UDBOS390_V8_1;

import com.ibm.ws.ejbdeploy.Jevents_catalog.DB2UDBOS390_V8_1.RdbRuntimeUpdateTemplate;

import java.util.ArrayList;
import java.util.List;

import javax.resource.ResourceException;

/**
 * Partial update of the EventDefinitionStore bean on DB2UDBOS390_V8_1: PARENT_NAME (field 1) by EVENT_DEF_NAME.
 */
public class EventDefinitionStoreBeanPartialUpdateQueryHelper {

    public static List getUpdateTemplates() throws ResourceException {
        // Sized for its one template.
        List templates = new ArrayList(1);
        templates.add(new RdbRuntimeUpdateTemplate("CEI_T_CAT_EVDEF", new int[] {1}, new String[] {"PARENT_NAME"}, "EVENT_DEF_NAME"));
        return templates;
    }
}
