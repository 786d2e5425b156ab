/*
 * Stand-in of WTP's DataModelFactory (not Eclipse's code): makes a data model
 * holding its properties in a map, run by the provider's operation.
 */
package org.eclipse.wst.common.frameworks.datamodel;

import java.util.HashMap;
import java.util.Map;

public class DataModelFactory {

    public static IDataModel createDataModel(final IDataModelProvider provider) {
        return new IDataModel() {
            private final Map properties = new HashMap();

            public void setProperty(String name, Object value) {
                properties.put(name, value);
            }

            public Object getProperty(String name) {
                return properties.get(name);
            }

            public void setBooleanProperty(String name, boolean value) {
                properties.put(name, Boolean.valueOf(value));
            }

            public boolean getBooleanProperty(String name) {
                return Boolean.TRUE.equals(properties.get(name));
            }

            public IDataModelOperation getDefaultOperation() {
                return provider.getDefaultOperation(this);
            }
        };
    }
}
