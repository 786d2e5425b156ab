/*
 * Stand-in of WTP's IVirtualComponent (not Eclipse's code): a deployable
 * component (EAR, web module) of a workspace project.
 */
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IProject;

public interface IVirtualComponent {

    String getName();

    IProject getProject();

    IVirtualFolder getRootFolder();

    boolean isBinary();
}
