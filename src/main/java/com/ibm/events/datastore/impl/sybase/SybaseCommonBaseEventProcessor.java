/*
 * Replaces the four sub-processors that the base CommonBaseEventProcessor gets through overridable
 * getters with their Sybase versions. Each getter builds its processor on the first call, passing
 * the DatabaseSpecifics the superclass holds, and reuses that processor on every later call to the
 * same instance.
 */
package com.ibm.events.datastore.impl.sybase;

import com.ibm.events.datastore.DataStoreException;
import com.ibm.events.datastore.impl.CommonBaseEventProcessor;
import com.ibm.events.datastore.impl.ComponentIdProcessor;
import com.ibm.events.datastore.impl.DatabaseSpecifics;
import com.ibm.events.datastore.impl.EventContextProcessor;
import com.ibm.events.datastore.impl.ExtendedDataElementProcessor;
import com.ibm.events.datastore.impl.MessageTokenProcessor;

/**
 * The common base event processor of a Sybase ASE database: the component ids, context, message
 * tokens and extended data elements go through the Sybase processors, which keep the strings that
 * do not fit their columns in the companion long columns.
 */
public class SybaseCommonBaseEventProcessor extends CommonBaseEventProcessor {

    /**
     * Each field stays null until its getter's first call and is never reset afterwards.
     */
    private ComponentIdProcessor componentIdProcessor;
    private EventContextProcessor eventContextProcessor;
    private MessageTokenProcessor messageTokenProcessor;
    private ExtendedDataElementProcessor extendedDataElementProcessor;

    /**
     * The fields have no initializers, so a processor that an overridden getter creates while
     * super(...) is still running is kept and not reset to null.
     */
    public SybaseCommonBaseEventProcessor(DatabaseSpecifics databaseSpecifics) throws DataStoreException {
        super(databaseSpecifics);
    }

    @Override
    protected ComponentIdProcessor getComponentIdProcessor() throws DataStoreException {
        // If the constructor throws, the field stays null, so the next call tries to create the
        // processor again.
        if (componentIdProcessor == null) {
            componentIdProcessor = new SybaseComponentIdProcessor(getDatabaseSpecifics());
        }
        return componentIdProcessor;
    }

    @Override
    protected EventContextProcessor getEventContextProcessor() throws DataStoreException {
        if (eventContextProcessor == null) {
            eventContextProcessor = new SybaseEventContextProcessor(getDatabaseSpecifics());
        }
        return eventContextProcessor;
    }

    @Override
    protected MessageTokenProcessor getMessageTokenProcessor() throws DataStoreException {
        if (messageTokenProcessor == null) {
            messageTokenProcessor = new SybaseMessageTokenProcessor(getDatabaseSpecifics());
        }
        return messageTokenProcessor;
    }

    @Override
    protected ExtendedDataElementProcessor getExtendedDataElementProcessor() throws DataStoreException {
        if (extendedDataElementProcessor == null) {
            extendedDataElementProcessor = new SybaseExtendedDataElementProcessor(getDatabaseSpecifics());
        }
        return extendedDataElementProcessor;
    }
}
