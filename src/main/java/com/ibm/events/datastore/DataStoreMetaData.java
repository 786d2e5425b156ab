/*
 * Carries the versions of an event data store, which go to ComponentMetaData, plus three
 * capability fields set after construction. The setters do no checks, so any int is accepted as a
 * purge version.
 */
package com.ibm.events.datastore;

import com.ibm.events.ComponentMetaData;

/**
 * The meta data of an event data store: its version and the operations it supports.
 */
public class DataStoreMetaData extends ComponentMetaData {

    private static final long serialVersionUID = 1L;

    /**
     * The three capability fields keep their defaults (false, false and 0) until their setters
     * run, because the constructor leaves them alone.
     */
    private boolean batchInsertSupported;
    private boolean eventUpdateSupported;
    private int purgeVersion;

    public DataStoreMetaData(String componentName, int majorVersion, int minorVersion, int maintenanceLevel,
            int cbeMajorVersion, int cbeMinorVersion, int cbeMaintenanceLevel) {
        super(componentName, majorVersion, minorVersion, maintenanceLevel, cbeMajorVersion, cbeMinorVersion,
                cbeMaintenanceLevel);
    }

    public boolean isBatchInsertSupported() {
        return batchInsertSupported;
    }

    public void setBatchInsertSupported(boolean batchInsertSupported) {
        this.batchInsertSupported = batchInsertSupported;
    }

    public boolean isEventUpdateSupported() {
        return eventUpdateSupported;
    }

    public void setEventUpdateSupported(boolean eventUpdateSupported) {
        this.eventUpdateSupported = eventUpdateSupported;
    }

    /** The version of the purge operation the data store supports. */
    public int getPurgeVersion() {
        return purgeVersion;
    }

    public void setPurgeVersion(int purgeVersion) {
        this.purgeVersion = purgeVersion;
    }
}
