/*
 * Stand-in of RAD's J2EEProjectUtilities (not the product's code): the J2EE modules an EAR
 * component references in the workbench.
 */
package com.ibm.etools.j2ee;

import org.eclipse.jst.j2ee.project.EarUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class J2EEProjectUtilities {

    public static IVirtualReference[] getJ2EEModuleReferences(IVirtualComponent ear) {
        return EarUtilities.getJ2EEModuleReferences(ear);
    }
}
