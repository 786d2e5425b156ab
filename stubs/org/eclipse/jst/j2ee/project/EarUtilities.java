/*
 * Stand-in of WTP's EarUtilities (not Eclipse's code): the J2EE modules and the utility jars an
 * EAR component references in the workbench.
 */
package org.eclipse.jst.j2ee.project;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

import standin.Workbench;

public class EarUtilities {

    public static IVirtualReference[] getJ2EEModuleReferences(IVirtualComponent ear) {
        return select(ear, true);
    }

    public static IVirtualReference[] getUtilityModuleReferences(IVirtualComponent ear) {
        return select(ear, false);
    }

    private static IVirtualReference[] select(IVirtualComponent ear, boolean modules) {
        List<IVirtualReference> selected = new ArrayList<>();
        for (IVirtualReference reference : Workbench.getReferences(ear.getName())) {
            // Every referenced project that is not a dynamic web project counts as a utility jar
            // here, whereas WTP also counts EJB, connector and application client projects as J2EE
            // modules.
            if (JavaEEProjectUtilities.isDynamicWebProject(reference.getReferencedComponent().getProject()) == modules) {
                selected.add(reference);
            }
        }
        return selected.toArray(new IVirtualReference[0]);
    }
}
