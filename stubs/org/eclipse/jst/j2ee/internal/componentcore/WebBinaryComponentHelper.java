/*
 * Stand-in of WTP's WebBinaryComponentHelper (not Eclipse's code): tells binary web modules.
 */
package org.eclipse.jst.j2ee.internal.componentcore;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WebBinaryComponentHelper {

    public static boolean handlesComponent(IVirtualComponent component) {
        return component.isBinary() && component.getName().endsWith(".war");
    }
}
