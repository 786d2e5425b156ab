/*
 * Stand-in of the WebSphere admin console's GenericAction (not the product's code): the Struts
 * action the console's actions extend.
 */
package com.ibm.ws.console.core.action;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;

public abstract class GenericAction extends Action {

    /** Sets up the console's context of the request (scope, breadcrumbs); the stand-in has none. */
    public void initActionContext(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
    }

    /** The Tiles part of a console action: nothing to prepare by default. */
    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response,
            ServletContext servletContext) throws ServletException, IOException {
    }
}
