/*
 * Stand-in of WTP's internal J2EEProjectUtilities (not Eclipse's code): where a project's
 * content is at run time; in the stand-in workbench, the project's folder.
 */
package org.eclipse.jst.j2ee.internal.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class J2EEProjectUtilities {

    public static IPath getRuntimeLocation(IProject project) {
        return project.getLocation();
    }
}
