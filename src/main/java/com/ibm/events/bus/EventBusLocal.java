package com.ibm.events.bus;

import com.ibm.events.EventsException;
import com.ibm.events.configuration.spi.DataStoreProfile;

/**
 * The local view of the event bus of the event server, as the data store sees it.
 */
public interface EventBusLocal {

    /** The profile of the event data store the bus writes to. */
    DataStoreProfile getDataStoreProfile() throws EventsException;
}
