/*
 * Stand-in of WTP's WebArtifactEdit (not Eclipse's code): read access to a web project's
 * library modules (WEB-INF/lib), from the workbench's references.
 */
package org.eclipse.jst.j2ee.web.componentcore.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

import standin.Workbench;

public class WebArtifactEdit {

    private final String project;

    private WebArtifactEdit(String project) {
        this.project = project;
    }

    public static WebArtifactEdit getWebArtifactEditForRead(IProject web) {
        return new WebArtifactEdit(web.getName());
    }

    public IVirtualReference[] getLibModules() {
        return Workbench.getReferences(project);
    }

    public void dispose() {
    }
}
