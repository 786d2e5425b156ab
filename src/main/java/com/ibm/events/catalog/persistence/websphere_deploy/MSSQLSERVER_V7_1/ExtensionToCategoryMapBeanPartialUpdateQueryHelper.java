package com.ibm.events.catalog.persistence.websphere_deploy.MSSQLSERVER_V7_1;

import com.ibm.ws.ejbdeploy.Jevents_catalog.MSSQLSERVER_V7_1.RdbRuntimeUpdateTemplate;

import java.util.ArrayList;
import java.util.List;

import javax.resource.ResourceException;

/**
 * Partial update of the ExtensionToCategoryMap bean on MSSQLSERVER_V7_1: cbe_extension_name (field 0) and
 * event_source_cat (field 1), in the order the function set binds them, by guid.
 */
public class ExtensionToCategoryMapBeanPartialUpdateQueryHelper {

	public static List getUpdateTemplates() throws ResourceException {
		List templates = new ArrayList(1);
		templates.add(new RdbRuntimeUpdateTemplate("cei_t_cat_ext2catmap", new int[] {0, 1}, new String[] {"cbe_extension_name", "event_source_cat"}, "guid"));
		return templates;
	}
}
