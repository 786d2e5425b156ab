/*
 * Stand-in of WTP's ComponentUtilities (not Eclipse's code): finds a file of a
 * component.
 */
package org.eclipse.wst.common.componentcore.internal.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ComponentUtilities {

    /** @return the component's file at the path, or null when there is none */
    public static IFile findFile(IVirtualComponent component, IPath path) throws CoreException {
        IFile file = component.getRootFolder().getFile(path.toString()).getUnderlyingFile();
        return file != null && file.exists() ? file : null;
    }
}
