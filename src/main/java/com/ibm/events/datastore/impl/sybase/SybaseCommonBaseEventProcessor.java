package com.ibm.events.datastore.impl.sybase;

import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.impl.CommonBaseEventProcessor;
import com.ibm.events.datastore.impl.DatabaseSpecifics;

/**
 * The common base event processor of a Sybase ASE database. Only what the data store bean needs to
 * compile is written here; its Sybase processors come with the next data-store issue (Sybase does
 * not run here).
 */
public class SybaseCommonBaseEventProcessor extends CommonBaseEventProcessor {

    public SybaseCommonBaseEventProcessor(DatabaseSpecifics databaseSpecifics) throws DataStoreException {
        super(databaseSpecifics);
    }
}
