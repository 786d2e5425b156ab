package com.ibm.events.datastore.impl;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * An event read from the data store and the bucket it was found in; no event when none was found.
 */
class EventQueryResult {

    private final CommonBaseEvent event;
    private final int bucketNumber;

    EventQueryResult() {
        this(null, -1);
    }

    EventQueryResult(CommonBaseEvent event, int bucketNumber) {
        this.event = event;
        this.bucketNumber = bucketNumber;
    }

    CommonBaseEvent getEvent() {
        return event;
    }

    int getBucketNumber() {
        return bucketNumber;
    }
}
