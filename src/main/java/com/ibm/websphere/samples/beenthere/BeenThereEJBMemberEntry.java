/*
 * Holds one cluster member of the BeenThere EJB for display: the node name, server name and
 * weight, each a plain string set and read through its own accessor pair.
 */
package com.ibm.websphere.samples.beenthere;

/**
 * One member of the cluster running the BeenThere EJB, with its weight.
 */
public class BeenThereEJBMemberEntry {

	private String ejbServerNodeName;
	private String ejbServerName;
	/**
	 * Kept as a string like the names, so the weight is passed through as given and never parsed
	 * or range-checked here.
	 */
	private String ejbServerWeight;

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

	public String getEJBServerWeight() {
		return ejbServerWeight;
	}

	public void setEJBServerWeight(String ejbServerWeight) {
		this.ejbServerWeight = ejbServerWeight;
	}
}
