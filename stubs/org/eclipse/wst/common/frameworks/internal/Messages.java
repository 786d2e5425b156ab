/*
 * Stand-in of WTP's Messages (not Eclipse's code): base of a plug-in's message
 * bundle; the subclass loads resourceBundle in initializeBundle().
 */
package org.eclipse.wst.common.frameworks.internal;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public abstract class Messages {

    protected ResourceBundle resourceBundle;

    protected abstract void initializeBundle();

    protected String doGetResourceString(String key) {
        if (resourceBundle == null) {
            initializeBundle();
        }
        return resourceBundle.getString(key);
    }

    protected String doGetResourceString(String key, Object[] args) {
        return MessageFormat.format(doGetResourceString(key), args);
    }
}
