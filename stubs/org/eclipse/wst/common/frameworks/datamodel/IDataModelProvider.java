/*
 * Stand-in of WTP's IDataModelProvider (not Eclipse's code): supplies the
 * operation that a data model runs.
 */
package org.eclipse.wst.common.frameworks.datamodel;

public interface IDataModelProvider {

    IDataModelOperation getDefaultOperation(IDataModel model);
}
