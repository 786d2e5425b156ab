/*
 * Plain holder for one call's execution time and the node, server and process id it ran on. It
 * does no checks, so any value, null included, is stored as given.
 */
package com.ibm.websphere.samples.beenthere;

/**
 * One call of the BeenThere EJB: where it ran and how long it took.
 */
public class BeenThereEJBEntry {

	private long ejbExecutionTime;
	private String ejbServerNodeName;
	private String ejbServerName;
	private String ejbServerProcessId;

	/**
	 * Because the name starts with two capitals, bean introspection names this property
	 * EJBExecutionTime rather than decapitalizing it.
	 */
	public long getEJBExecutionTime() {
		return ejbExecutionTime;
	}

	public void setEJBExecutionTime(long ejbExecutionTime) {
		this.ejbExecutionTime = ejbExecutionTime;
	}

	public String getEJBServerNodeName() {
		return ejbServerNodeName;
	}

	public void setEJBServerNodeName(String ejbServerNodeName) {
		this.ejbServerNodeName = ejbServerNodeName;
	}

	public String getEJBServerName() {
		return ejbServerName;
	}

	public void setEJBServerName(String ejbServerName) {
		this.ejbServerName = ejbServerName;
	}

	public String getEJBServerProcessId() {
		return ejbServerProcessId;
	}

	public void setEJBServerProcessId(String ejbServerProcessId) {
		this.ejbServerProcessId = ejbServerProcessId;
	}
}
