/*
 * Stand-in of WebSphere's work-area PropertyModeType (not the product's code): the modes the samples
 * set properties in. A fixed_readonly property can be changed neither in its work area nor in the
 * work areas nested in it.
 */
package com.ibm.websphere.workarea;

public enum PropertyModeType {
    normal, fixed_readonly
}
