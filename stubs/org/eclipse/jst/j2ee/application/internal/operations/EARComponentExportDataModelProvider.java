/*
 * Stand-in of WTP's EAR export (not Eclipse's code): its operation zips the EAR project's folder,
 * with each referenced module project zipped under its archive name, to ARCHIVE_DESTINATION.
 */
package org.eclipse.jst.j2ee.application.internal.operations;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

import standin.Workbench;

public class EARComponentExportDataModelProvider implements IDataModelProvider {

    public static final String PROJECT_NAME = "IJ2EEComponentExportDataModelProperties.PROJECT_NAME";
    public static final String ARCHIVE_DESTINATION = "IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION";
    public static final String OVERWRITE_EXISTING = "IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING";

    public IDataModelOperation getDefaultOperation(IDataModel model) {
        // The monitor and info arguments are ignored here; WTP's export operation reports its
        // progress to the monitor.
        return (monitor, info) -> {
            String project = (String) model.getProperty(PROJECT_NAME);
            File destination = new File((String) model.getProperty(ARCHIVE_DESTINATION));
            if (destination.exists() && !model.getBooleanProperty(OVERWRITE_EXISTING)) {
                throw new ExecutionException(destination + " exists");
            }
            Map<String, File> modules = new LinkedHashMap<>();
            for (IVirtualReference reference : Workbench.getReferences(project)) {
                modules.put(reference.getArchiveName(), Workbench.getFolder(reference.getReferencedComponent().getName()));
            }
            try {
                Workbench.zip(Workbench.getFolder(project), modules, destination);
            } catch (IOException e) {
                throw new ExecutionException("Export of " + project + " failed", e);
            }
            return Status.OK_STATUS;
        };
    }
}
