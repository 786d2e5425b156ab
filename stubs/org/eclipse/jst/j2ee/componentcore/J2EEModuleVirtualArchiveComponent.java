/*
 * Stand-in of WTP's J2EEModuleVirtualArchiveComponent (not Eclipse's code): a binary module (an
 * archive file) referenced by an EAR. The stand-in workbench has none.
 */
package org.eclipse.jst.j2ee.componentcore;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public abstract class J2EEModuleVirtualArchiveComponent implements IVirtualComponent {

    public abstract File getUnderlyingDiskFile();

    public abstract IFile getUnderlyingWorkbenchFile();

    public abstract IPath getWorkspaceRelativePath();

    public abstract IPath getProjectRelativePath();
}
