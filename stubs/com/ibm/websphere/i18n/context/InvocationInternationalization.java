/*
 * Stand-in of WebSphere's InvocationInternationalization (not the product's code): the
 * internationalization context of the current invocation.
 */
package com.ibm.websphere.i18n.context;

import java.util.Locale;

public interface InvocationInternationalization {

    /** The caller's locale of the current invocation. */
    Locale getLocale() throws IllegalStateException;
}
