/*
 * Builds the list of managed devices that use the firmware version selected in the session, and
 * saves that list in the session for the page to show. The Struts execute and the Tiles execute
 * both route into perform. perform reads the firmware detail form from the session, fills a new
 * collection form through the firmware utilities, blanks its context fields and stores it under
 * the collection form key.
 */
package com.ibm.datapower.dmi.console.action;

import com.ibm.datapower.dmi.console.form.FirmwareDetailForm;
import com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm;
import com.ibm.datapower.dmi.console.form.ManagedSetDetailForm;
import com.ibm.datapower.dmi.console.utils.DataPowerFirmwareUtilities;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.actions.TilesAction;

public class ManagedSetFirmwareController extends TilesAction implements Controller {
	private static Logger logger = Logger.getLogger(ManagedSetFirmwareController.class.getName());

        /**
         * Returns null so Struts does not forward; the tile renders from what perform put in the
         * session.
         */
        public ActionForward execute(ComponentContext context,
                        ActionMapping mapping, ActionForm form,
                        HttpServletRequest request,
                        HttpServletResponse response) throws Exception {

            perform(context, request, response, getServlet().getServletContext());

            return null;
        }

        public void perform(ComponentContext context,
                        HttpServletRequest request,
                        HttpServletResponse response,
                        ServletContext servletContext)
                throws ServletException, IOException {

        	HttpSession session = request.getSession();
            ManagedSetDetailForm managedSetDetailForm = (ManagedSetDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.ManagedSetDetailForm");
            // A missing managed set form is only logged; its name is used just in the trace
            // message below, so the lookup still proceeds.
            if(managedSetDetailForm == null){
            	logger.log(Level.WARNING,"managedSetDetailForm is null!");
            }
			try {
				logger.log(Level.FINER,"Retrieving managedset for name="+(managedSetDetailForm == null ? null : managedSetDetailForm.getName()));
				// The firmware detail form must already be in the session; if it is absent,
				// getRefId throws and the catch below turns that into a RuntimeException.
				FirmwareDetailForm fwDetailForm = (FirmwareDetailForm) session.getAttribute("com.ibm.datapower.dmi.console.form.FirmwareDetailForm");
				// A new collection form is built on each call rather than reusing the one already
				// in the session.
				ManagedSetCollectionForm msFirmwareCollectionForm = new ManagedSetCollectionForm();
		        DataPowerFirmwareUtilities.getManagedDevicesUsingFirmwareVersion(request, getResources(request), msFirmwareCollectionForm,fwDetailForm.getRefId());

		        // Zero these out in the saved copy
		        msFirmwareCollectionForm.setContextId("");
		        msFirmwareCollectionForm.setParentRefId("");
		        msFirmwareCollectionForm.setParentUri("");
		        msFirmwareCollectionForm.setResourceUri("");
		        // Replaces any earlier collection form under this key, which is the same key the
		        // table controller reads.
		        session.setAttribute("com.ibm.datapower.dmi.console.form.ManagedSetCollectionForm",msFirmwareCollectionForm);

			} catch (Exception e) {
				logger.log(Level.WARNING, "exception", e);
				// Every failure, checked or unchecked, is logged and leaves as a RuntimeException,
				// so this path never throws ServletException or IOException itself.
				throw new RuntimeException(e);
			}

		}

        public void execute(ComponentContext c, HttpServletRequest rq, HttpServletResponse rs, ServletContext sc) throws Exception {
            perform(c, rq, rs, sc);
        }
}
