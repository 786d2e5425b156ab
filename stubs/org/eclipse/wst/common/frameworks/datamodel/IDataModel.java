/*
 * Stand-in of WTP's IDataModel (not Eclipse's code): named properties and the
 * provider's operation over them.
 */
package org.eclipse.wst.common.frameworks.datamodel;

public interface IDataModel {

    void setProperty(String name, Object value);

    Object getProperty(String name);

    void setBooleanProperty(String name, boolean value);

    boolean getBooleanProperty(String name);

    IDataModelOperation getDefaultOperation();
}
