package com.ibm.events;

import java.io.Serializable;

/**
 * The name and version of a component of the Common Event Infrastructure, and the version of the
 * Common Base Event specification it implements.
 */
public class ComponentMetaData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String componentName;
    private final int majorVersion;
    private final int minorVersion;
    private final int maintenanceLevel;
    private final int cbeMajorVersion;
    private final int cbeMinorVersion;
    private final int cbeMaintenanceLevel;

    public ComponentMetaData(String componentName, int majorVersion, int minorVersion, int maintenanceLevel,
            int cbeMajorVersion, int cbeMinorVersion, int cbeMaintenanceLevel) {
        this.componentName = componentName;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.maintenanceLevel = maintenanceLevel;
        this.cbeMajorVersion = cbeMajorVersion;
        this.cbeMinorVersion = cbeMinorVersion;
        this.cbeMaintenanceLevel = cbeMaintenanceLevel;
    }

    public String getComponentName() {
        return componentName;
    }

    /** The version of the component, e.g. 6.1.0. */
    public String getVersion() {
        return majorVersion + "." + minorVersion + "." + maintenanceLevel;
    }

    /** The version of the Common Base Event specification, e.g. 1.0.1. */
    public String getCbeVersion() {
        return cbeMajorVersion + "." + cbeMinorVersion + "." + cbeMaintenanceLevel;
    }
}
