/*
 * Shows WorkArea scoping from inside the bean. test looks up the UserWorkArea, reads the company
 * and priority the client put in the imported WorkArea, and tries to overwrite the priority there.
 * It then begins its own nested WorkArea, tries to change the company, sets its own priority,
 * completes the nested area and reads the priority again. Each outcome, including a refused
 * change, is added as one text line, and any other exception ends the list with a Bean-ERROR line.
 */
package com.ibm.websphere.samples.workarea.companycontextejb;

import com.ibm.websphere.samples.workarea.companycontextlibrary.Company;
import com.ibm.websphere.samples.workarea.companycontextlibrary.Priority;
import com.ibm.websphere.workarea.NotOriginator;
import com.ibm.websphere.workarea.PropertyReadOnly;
import com.ibm.websphere.workarea.UserWorkArea;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;

/*
 * The CompanyContext session bean: works on the WorkArea its client began, as the sample
 * description tells.
 */
public class BeanBean implements SessionBean {
	private static final long serialVersionUID = 1L;

	public String[] test() {
		List<String> lines = new ArrayList<String>();
		try {
			UserWorkArea userWorkArea = (UserWorkArea) new InitialContext().lookup("java:comp/websphere/UserWorkArea");
			String client = userWorkArea.getName();
			Object company = userWorkArea.get("company");
			lines.add("Bean: read from the imported WorkArea \"" + client + "\": company " + company + ", priority " + userWorkArea.get("priority"));

			// The UserWorkArea Partition is not bidirectional: the imported WorkArea is the client's.
			try {
				// The bean did not begin the imported WorkArea, so setting into it can raise
				// NotOriginator. That exception is recorded rather than ending the test.
				userWorkArea.set("priority", Priority.Platinum);
				lines.add("Bean: set the priority into the imported WorkArea");
			} catch (NotOriginator e) {
				lines.add("Bean: could not set into the imported WorkArea: " + e);
			}

			userWorkArea.begin("CompanyContextBean");
			try {
				userWorkArea.set("company", Company.Main);
				lines.add("Bean: changed the company to " + userWorkArea.get("company"));
			} catch (PropertyReadOnly e) {
				lines.add("Bean: could not change the company set by the client: " + e);
			}
			userWorkArea.set("priority", Priority.Platinum);
			lines.add("Bean: changed the priority in its own WorkArea to " + userWorkArea.get("priority"));
			userWorkArea.complete();
			// After complete() the nested area is gone, so get returns the imported WorkArea's
			// value again.
			lines.add("Bean: completed its own WorkArea; the priority is " + userWorkArea.get("priority") + " again");

			// company is the value read at the start, before the nested area was begun.
			lines.add("Bean: processed the request of " + client + " for company " + company + " with priority " + userWorkArea.get("priority"));
		} catch (Exception e) {
			lines.add("Bean-ERROR: " + e);
		}
		return lines.toArray(new String[lines.size()]);
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public void setSessionContext(SessionContext ctx) {
	}
}
