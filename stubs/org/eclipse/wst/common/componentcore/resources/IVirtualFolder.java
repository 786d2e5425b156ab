/*
 * Stand-in of WTP's IVirtualFolder (not Eclipse's code): a folder of a
 * component, backed by a workspace folder.
 */
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IContainer;

public interface IVirtualFolder {

    IContainer getUnderlyingFolder();

    IVirtualFile getFile(String path);
}
