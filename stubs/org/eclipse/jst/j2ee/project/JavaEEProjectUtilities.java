/*
 * Stand-in of WTP's JavaEEProjectUtilities (not Eclipse's code): the kind of a workbench project.
 */
package org.eclipse.jst.j2ee.project;

import org.eclipse.core.resources.IProject;

import standin.Workbench;

public class JavaEEProjectUtilities {

    public static boolean isEARProject(IProject project) {
        return Workbench.EAR.equals(Workbench.getKind(project));
    }

    public static boolean isDynamicWebProject(IProject project) {
        return Workbench.WEB.equals(Workbench.getKind(project));
    }
}
