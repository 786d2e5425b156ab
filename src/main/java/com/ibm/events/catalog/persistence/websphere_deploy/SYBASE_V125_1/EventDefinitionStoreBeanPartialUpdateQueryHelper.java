/*
 * Builds the single update template the persistence runtime uses to change an event definition row
 * on this database: it writes parent_name, given as field 1, in table cei_t_cat_eventdef and
 * selects the row by event_def_name.
 */
package com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1;

import com.ibm.ws.ejbdeploy.Jevents_catalog.SYBASE_V125_1.RdbRuntimeUpdateTemplate;

import java.util.ArrayList;
import java.util.List;

import javax.resource.ResourceException;

/**
 * Partial update of the EventDefinitionStore bean on SYBASE_V125_1: parent_name (field 1) by event_def_name.
 */
public class EventDefinitionStoreBeanPartialUpdateQueryHelper {

	public static List getUpdateTemplates() throws ResourceException {
		// Each call returns a new list sized for its one template, so a caller may change it
		// without affecting later calls.
		List templates = new ArrayList(1);
		templates.add(new RdbRuntimeUpdateTemplate("cei_t_cat_eventdef", new int[] {1}, new String[] {"parent_name"}, "event_def_name"));
		return templates;
	}
}
