package com.ibm.events.datastore.impl;

import com.ibm.events.datastore.DataStoreException;

import java.util.List;

import javax.ejb.EJBLocalObject;

/**
 * The local view of the data store helper bean (DataStoreHelperEJBBean): the event ids and
 * deletions of a purge, each in its own transaction, and the bucket administration.
 */
public interface DataStoreHelperLocal extends EJBLocalObject {

    List getEventIds(DatabaseSpecifics databaseSpecifics, String querySql, int maxNumberOfValues)
            throws DataStoreException;

    int deleteEvents(DatabaseSpecifics databaseSpecifics, List eventIds, String tableNameSuffix)
            throws DataStoreException;

    /** The number of buckets, the current bucket and the bucket check interval in seconds. */
    String[] getBucketStatus() throws DataStoreException;

    /** Makes the next bucket the current one, if it is empty; the old and the new bucket. */
    String[] changeActiveBucket() throws DataStoreException;
}
