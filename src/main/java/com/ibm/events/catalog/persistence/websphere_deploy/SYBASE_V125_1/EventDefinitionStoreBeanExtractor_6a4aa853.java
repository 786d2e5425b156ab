package com.ibm.events.catalog.persistence.websphere_deploy.SYBASE_V125_1;

import com.ibm.events.catalog.persistence.EventDefinitionStoreKey;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;

/**
 * Extractor of the EventDefinitionStore bean on SYBASE_V125_1: the key is the event_def_name column; the
 * data record is the row's event_def_name, parent_name and parent_name (name of the parent), as the
 * Concrete bean reads it.
 */
public class EventDefinitionStoreBeanExtractor_6a4aa853 extends AbstractEJBExtractor {

	public Object extractPrimaryKey(Object[] row) {
		return new EventDefinitionStoreKey((String) row[getPrimaryKeyColumns()[0] - 1]);
	}
}
