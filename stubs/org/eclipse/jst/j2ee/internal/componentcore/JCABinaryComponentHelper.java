/*
 * Stand-in of WTP's JCABinaryComponentHelper (not Eclipse's code): tells binary connector modules.
 */
package org.eclipse.jst.j2ee.internal.componentcore;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class JCABinaryComponentHelper {

    public static boolean handlesComponent(IVirtualComponent component) {
        return component.isBinary() && component.getName().endsWith(".rar");
    }
}
