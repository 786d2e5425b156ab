/*
 * Builds the manager details for a tiles tab by running administrative commands and saving the
 * results in session forms. On each request, perform first hands any command messages on the
 * request to the message helper. It then runs the manager status command and, only when that
 * reports the manager up, the command that returns the manager properties. The version limit,
 * version directory and localized status are copied into two matching forms, the working form and
 * its cache, which are stored in the session under their class-name keys. Command failures become
 * one generic error array on the request, and both execute variants route to perform.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.ManagerDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerCommandException;
import com.ibm.datapower.dmi.console.utils.DataPowerUtilities;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.logging.LoggerHelper;

import java.io.IOException;
import java.util.Collection;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.actions.TilesAction;
import org.apache.struts.util.MessageResources;

/**
 * A <code>Controller</code> implementation to handle the
 * tab for Manager ManagedObject details.
 */
public class ManagerDetailController extends TilesAction implements Controller {

	protected static final String CLASS_NAME =
		ManagerDetailController.class.getName();
	protected static Logger logger = null;
	static {
		logger = Logger.getLogger(CLASS_NAME);
		// Registers the logger in the console package group, so level settings for that group also
		// apply here.
		LoggerHelper.addLoggerToGroup(logger, "com.ibm.datapower.dmi.console");
	}

	/**
	 * Tiles entry point; it returns null, so no forward is chosen and the tile renders with the
	 * session forms filled in by perform.
	 */
	public ActionForward execute(
		ComponentContext context,
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		final String METHOD_NAME =
			"execute(ComponentContext, ActionMapping, ActionForm, "
				+ "HttpServletRequest, HttpServletResponse)";
		logger.entering(CLASS_NAME, METHOD_NAME);
		perform(context, request, response, getServlet().getServletContext());
		logger.exiting(CLASS_NAME, METHOD_NAME);
		return null;
	}

	public void perform(
		ComponentContext context,
		HttpServletRequest request,
		HttpServletResponse response,
		ServletContext servletContext)
		throws ServletException, IOException {
		final String METHOD_NAME =
			"perform(ComponentContext, HttpServletRequest,"
				+ " HttpServletResponse, ServletContext)";
		logger.entering(CLASS_NAME, METHOD_NAME);

		HttpSession session = request.getSession();

		// Messages from an earlier command are handed on only when the collection is present and
		// non-empty.
		Collection coll =
			(Collection) request.getAttribute("cmdMessages");
		if (coll != null && !coll.isEmpty()) {
			DataPowerUtilities.setCommandInfoMessages(
				request,
				getResources(request),
				coll,
				getMessages());
		}

		ManagerDetailForm detailForm =
			(ManagerDetailForm) session.getAttribute(
				"com.ibm.datapower.dmi.console.form.ManagerDetailForm");
		ManagerDetailForm detailFormCache =
			(ManagerDetailForm) session.getAttribute(
				"com.ibm.datapower.dmi.console.form.ManagerDetailFormCache");

		// if the action form doesnt exist already, then we need
		// to create a new one, which will be filled out using a
		// new set of resources.
		if (detailFormCache == null) {
			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "detailFormCache=null");
		}

		// Discarding the session form means the branch below runs on every request, so both forms
		// are rebuilt from fresh command results each time.
		detailForm = null;

		if (detailForm == null) {
			detailForm = new ManagerDetailForm();
			detailFormCache = new ManagerDetailForm();

			detailForm.setName(getResources(request).getMessage(
					request.getLocale(), "nav.view.DataPower.managerConfig"));
			// **** COLLECT THE DATA FROM THE RESOURCES FOR THE PROPERTIES TAB *****
			AdminService adminService = AdminServiceFactory.getAdminService();

			// The context id is the cell path, for example "cells/" followed by the name the admin
			// service reports.
			String contextId = "cells/" + adminService.getCellName();

			String cmdName = "dpGetManager";

			String cmdNameMgrStatus = "dpGetManagerStatus";
			// Stays empty if the status command throws, so the properties command is skipped and
			// the status lookup below uses an empty key.
			String statusKey = "";

			Properties props = new Properties();
			CommandResult cmdResult;
			Throwable throwable;

			try {
				cmdResult =
					DataPowerUtilities.executeAdminTaskCommand(
						cmdNameMgrStatus,
						request.getLocale());
				// A command can return a result that carries an exception instead of throwing;
				// both cases produce the same generic error message.
				throwable = cmdResult.getException();

				if (throwable != null) {
					this.getMessages().clear();
					this.setErrorMessage(
						request,
						"DataPower.message.generic",
						new String[] { throwable.getMessage()});
				}
				// Read even when the result carried an exception, so the key is whatever the
				// result holds.
				statusKey = (String) cmdResult.getResult();
			} catch (DataPowerCommandException dpce) {
				this.getMessages().clear();
				this.setErrorMessage(
					request,
					"DataPower.message.generic",
					new String[] { dpce.getMessage()});
			}

			// Only the literal key "ManagerStatus.up" allows the properties query; any other
			// status, such as a down manager or a failed lookup, leaves props empty.
			if ("ManagerStatus.up".equals(statusKey)) {
				try {
					cmdResult =
						DataPowerUtilities.executeAdminTaskCommand(
							cmdName,
							request.getLocale());
					throwable = cmdResult.getException();
					if (throwable != null) {
						this.getMessages().clear();
						this.setErrorMessage(
							request,
							"DataPower.message.generic",
							new String[] { throwable.getMessage()});
					} else {
						// Props are replaced only on success; otherwise the empty Properties
						// created above remains.
						props = (Properties) cmdResult.getResult();
					}

				} catch (DataPowerCommandException dpce) {
					this.getMessages().clear();
					this.setErrorMessage(
						request,
						"DataPower.message.generic",
						new String[] { dpce.getMessage()});
				}
			}

			// With an empty props both values come back null and become "", so the form shows
			// blank fields instead of null.
			String maxVersions =
				props.getProperty("maxVersionsToStore");
			String versionDirectory =
				props.getProperty("versionsDirectory");

			// if versionDirectory or maxVersions cannot be found, set it to ""
			if (versionDirectory == null){
				versionDirectory = "";
			}
			if (maxVersions == null){
				maxVersions = "";
			}

			// The status key doubles as a message-resource key, so for example "ManagerStatus.up"
			// is shown as its localized text.
			String status =
				getResources(request).getMessage(
					request.getLocale(),
					statusKey);
			detailForm.setMaxVersionsToStore(maxVersions);
			detailForm.setVersionsDirectory(versionDirectory);
			detailForm.setManagerStatus(status);
			detailForm.setParentUri("");
			detailForm.setContextId(contextId);
			detailForm.setAction("");
			detailForm.setResourceUri("");

			// The cache receives the same values as the working form, so the two can be compared
			// later for edits.
			detailFormCache.setMaxVersionsToStore(maxVersions);
			detailFormCache.setVersionsDirectory(versionDirectory);
			detailFormCache.setManagerStatus(status);
			detailFormCache.setParentUri("");
			detailFormCache.setContextId(contextId);
			detailFormCache.setAction("");
			detailFormCache.setResourceUri("");

			detailFormCache.setName(getResources(request).getMessage(
					request.getLocale(), "nav.view.DataPower.managerConfig"));
			// **** END PUTTING THE DATA IN THE RIGHT PLACE ********

			logger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, 
				"putting Manager detail form into session");
			session.setAttribute(
				"com.ibm.datapower.dmi.console.form.ManagerDetailForm",
				detailForm);
			// Registering the key records the form bean in the session alongside the attribute set
			// just above.
			ConfigFileHelper.addFormBeanKey(
				session,
				"com.ibm.datapower.dmi.console.form.ManagerDetailForm");

			session.setAttribute(
				"com.ibm.datapower.dmi.console.form.ManagerDetailFormCache",
				detailFormCache);
			ConfigFileHelper.addFormBeanKey(
				session,
				"com.ibm.datapower.dmi.console.form.ManagerDetailFormCache");
		}

		// A perspective on the request overrides the form's value; otherwise the form keeps the
		// one it already has.
		String perspective = request.getParameter("perspective");
		if (perspective != null) {
			detailForm.setPerspective(perspective);
		} else {
			perspective = detailForm.getPerspective();
		}

	}

	protected String getPanelId() {
		return "DataPower.Manager.config.view";
	}

	/**
	 * True when the request comes through the navigator or forward command paths, carries a
	 * scope-change attribute, or has a delete button parameter; otherwise false.
	 */
	protected static boolean requiresReload(HttpServletRequest request) {
		String servletPath = request.getServletPath();
		if (servletPath.endsWith("navigatorCmd.do")) {
			return true;
		} else if (servletPath.endsWith("forwardCmd.do")) {
			return true;
		} else if (request.getAttribute("scopeChanged") != null) {
			return true;
		} else if (request.getParameter("button.delete") != null) {
			return true;
		} else {
			return false;
		}
	}

	/***
	 * Return the localized error messages
	 */
	private IBMErrorMessages getMessages() {
		return new IBMErrorMessages();
	}

	/**
	 * set the error message to render on the browser
	 */
	private void setErrorMessage(
		HttpServletRequest request,
		String msg,
		String[] args) {

		// Builds one localized error from the key and arguments and stores the resulting array
		// under the Struts error key, where the page reads it.
		IBMErrorMessages messages1 = getMessages();
		MessageResources resources = getResources(request);

		messages1.addErrorMessage(request.getLocale(), resources, msg, args);

		IBMErrorMessage[] errorArray = messages1.getValidationErrors();
		request.setAttribute(Globals.ERROR_KEY, errorArray);
	}

	/**
	 * Tiles controller entry point with no mapping or form; it delegates straight to perform.
	 */
	public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
		perform(c, rq, rs, sc);
	}
} // End of class
