/*
 * Stand-in of WTP's IVirtualFile (not Eclipse's code): a file of a component,
 * backed by a workspace file.
 */
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IFile;

public interface IVirtualFile {

    IFile getUnderlyingFile();
}
