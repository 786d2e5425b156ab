/*
 * Carries everything one BeenThere request shows. That covers the servlet's process id, node and
 * server name, and whether the server is a Network Deployment one. It also holds the EJB call
 * entries with their total and average times, the cluster name with its member weights, and
 * messages for the user. Scalar values are set one by one, while the three lists only grow through
 * their add methods.
 */
package com.ibm.websphere.samples.beenthere;

import java.util.Vector;

/**
 * What the BeenThere servlet hands to BeenThere.jsp: the servlet's server, the EJB calls and
 * their times, the cluster member weights and the messages.
 */
public class BeenThereServletBean {

	private boolean webSphereND;
	/**
	 * Each list starts empty at construction, so the getters never return null and the add methods
	 * work before any setter is called. The getters hand out the live Vector, so a caller's
	 * changes show up in this bean.
	 */
	private Vector messages = new Vector();
	private String servletServerProcessId;
	private String servletServerNodeName;
	private String servletServerName;
	private boolean statisticsFlag;
	private Vector ejbEntries = new Vector();
	/**
	 * Total and average are stored independently: setting the total leaves the average as it was,
	 * so whoever fills the bean must set both.
	 */
	private long ejbTotalExecutionTime;
	private long ejbAverageExecutionTime;
	private String clusterName;
	private Vector ejbMemberEntries = new Vector();

	public boolean isWebSphereND() {
		return webSphereND;
	}

	public void setWebSphereND(boolean webSphereND) {
		this.webSphereND = webSphereND;
	}

	public Vector getMessages() {
		return messages;
	}

	public void addMessage(String message) {
		messages.add(message);
	}

	public String getServletServerProcessId() {
		return servletServerProcessId;
	}

	public void setServletServerProcessId(String servletServerProcessId) {
		this.servletServerProcessId = servletServerProcessId;
	}

	public String getServletServerNodeName() {
		return servletServerNodeName;
	}

	public void setServletServerNodeName(String servletServerNodeName) {
		this.servletServerNodeName = servletServerNodeName;
	}

	public String getServletServerName() {
		return servletServerName;
	}

	public void setServletServerName(String servletServerName) {
		this.servletServerName = servletServerName;
	}

	public boolean getStatisticsFlag() {
		return statisticsFlag;
	}

	public void setStatisticsFlag(boolean statisticsFlag) {
		this.statisticsFlag = statisticsFlag;
	}

	public Vector getEJBEntries() {
		return ejbEntries;
	}

	public void addEJBEntry(BeenThereEJBEntry ejbEntry) {
		ejbEntries.add(ejbEntry);
	}

	public long getEJBTotalExecutionTime() {
		return ejbTotalExecutionTime;
	}

	public void setEJBTotalExecutionTime(long ejbTotalExecutionTime) {
		this.ejbTotalExecutionTime = ejbTotalExecutionTime;
	}

	public long getEJBAverageExecutionTime() {
		return ejbAverageExecutionTime;
	}

	public void setEJBAverageExecutionTime(long ejbAverageExecutionTime) {
		this.ejbAverageExecutionTime = ejbAverageExecutionTime;
	}

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public Vector getEJBMemberEntries() {
		return ejbMemberEntries;
	}

	public void addEJBMemberEntry(BeenThereEJBMemberEntry ejbMemberEntry) {
		ejbMemberEntries.add(ejbMemberEntry);
	}
}
