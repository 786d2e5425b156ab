package com.ibm.events.datastore.impl.sybase;

import com.ibm.events.configuration.spi.DataStoreProfile;
import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.impl.DatabaseSpecificsImpl;

import java.sql.DatabaseMetaData;

/**
 * The Sybase ASE specifics of the event database (created by DatabaseSpecificsFactory). Only what
 * the data store bean needs to compile is written here; its Sybase behaviour comes with the next
 * data-store issue (Sybase does not run here).
 */
public class SybaseDatabaseSpecificsImpl extends DatabaseSpecificsImpl {

    public SybaseDatabaseSpecificsImpl(String schema, DatabaseMetaData metaData, DataStoreProfile dataStoreProfile)
            throws DataStoreException {
        super(schema, metaData, dataStoreProfile);
    }
}
