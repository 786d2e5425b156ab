package com.ibm.websphere.samples.beenthere;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;

import java.util.Hashtable;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.management.JMException;
import javax.management.ObjectName;

/**
 * The BeenThere stateless session bean: tells on which node, server and process it runs.
 */
public class BeenThereBean implements SessionBean {

	private static final String EJB_SERVER_NODE_NAME = "ejbNodeName";
	private static final String EJB_SERVER_NAME = "ejbServerName";
	private static final String EJB_SERVER_PROCESS_ID = "ejbServerProcessId";

	/**
	 * Reads the node name, server name and process id of this server from the AdminService.
	 */
	public Hashtable getRuntimeEnvInfo() {
		try {
			AdminService adminService = AdminServiceFactory.getAdminService();
			ObjectName localServer = adminService.getLocalServer();
			Hashtable envInfo = new Hashtable();
			envInfo.put(EJB_SERVER_NODE_NAME, adminService.getAttribute(localServer, "nodeName"));
			envInfo.put(EJB_SERVER_NAME, adminService.getAttribute(localServer, "name"));
			envInfo.put(EJB_SERVER_PROCESS_ID, adminService.getAttribute(localServer, "pid"));
			return envInfo;
		} catch (JMException e) {
			throw new EJBException(e);
		}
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
