/*
 * Stand-in of the WebSphere admin console's login (not the product's code): the console puts the
 * user's preferences into the session as "prefsBean" when the user logs in; the stand-in server
 * has no login, so each new session gets them.
 */
package com.ibm.ws.console.core.bean;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class UserPreferenceSessionListener implements HttpSessionListener {

    public void sessionCreated(HttpSessionEvent event) {
        event.getSession().setAttribute("prefsBean", new UserPreferenceBean());
    }

    public void sessionDestroyed(HttpSessionEvent event) {
    }
}
