/*
 * Stand-in of WTP's IDataModelOperation (not Eclipse's code): the operation
 * that a data model runs.
 */
package org.eclipse.wst.common.frameworks.datamodel;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public interface IDataModelOperation {

    IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;
}
