/*
 * Returns a line naming the principal that called the bean, read from the session context the
 * container supplies.
 */
package com.ibm.websphere.samples.techsamp.security.jaas.jaasloginejb;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The JAAS login sample's session bean: reports who called it.
 */
public class SampleBeanBean implements SessionBean {

	private SessionContext ctx;

	/**
	 * ctx is set by setSessionContext, which the container calls before any business method.
	 */
	public String getCallerInfo() {
		return "The EJB was called by the principal " + ctx.getCallerPrincipal().getName();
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
		this.ctx = ctx;
	}
}
