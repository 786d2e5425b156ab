/*
 * Stand-in of WTP's EARArtifactEdit (not Eclipse's code): read access to an EAR project's
 * modules, from the workbench's references.
 */
package org.eclipse.jst.j2ee.componentcore.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.application.Application;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

import standin.Workbench;

public class EARArtifactEdit {

    private final String project;

    private EARArtifactEdit(String project) {
        this.project = project;
    }

    public static EARArtifactEdit getEARArtifactEditForRead(IVirtualComponent ear) {
        return new EARArtifactEdit(ear.getName());
    }

    public static EARArtifactEdit getEARArtifactEditForRead(IProject ear) {
        return new EARArtifactEdit(ear.getName());
    }

    /** @return the URI of the module in the EAR, or null when the EAR does not contain it */
    public String getModuleURI(IVirtualComponent module) {
        for (IVirtualReference reference : Workbench.getReferences(project)) {
            if (reference.getReferencedComponent().getName().equals(module.getName())) {
                return reference.getArchiveName();
            }
        }
        return null;
    }

    public Application getApplication() {
        return uri -> {
            for (IVirtualReference reference : Workbench.getReferences(project)) {
                if (reference.getArchiveName().equals(uri)) {
                    return (Module) () -> uri;
                }
            }
            return null;
        };
    }

    public void dispose() {
    }
}
