/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's ComponentIdentification (not the product's
 * code): the identification of the component that is the source or the reporter of an event.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface ComponentIdentification {

    String getApplication();

    void setApplication(String value);

    String getComponent();

    void setComponent(String value);

    String getComponentIdType();

    void setComponentIdType(String value);

    String getComponentType();

    void setComponentType(String value);

    String getExecutionEnvironment();

    void setExecutionEnvironment(String value);

    String getInstanceId();

    void setInstanceId(String value);

    String getLocation();

    void setLocation(String value);

    String getLocationType();

    void setLocationType(String value);

    String getProcessId();

    void setProcessId(String value);

    String getSubComponent();

    void setSubComponent(String value);

    String getThreadId();

    void setThreadId(String value);
}
