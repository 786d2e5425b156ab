/*
 * Holds Simplified Chinese text for the default profile template and its profile summary labels,
 * returned as one static key/value table for ListResourceBundle. The bare _zh suffix makes it the
 * match for Chinese locales that have no more specific class, and it is the parent bundle in zh_TW
 * lookups.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultProfileTemplateResourceBundle_zh extends ListResourceBundle {
	/**
	 * Returns the same static array on every call; ListResourceBundle, not this method, does the
	 * key lookup.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Labels use full-width colons, while product names and the boolean words True and False stay
	 * in Latin text.
	 */
	private static final Object[][] resources = { 
			{ "Default.longDescription", "应用程序服务器环境运行企业应用程序。对 WebSphere Application Server 的管理是从它自己的管理控制台进行的，它的工作与所有其他应用程序服务器无关。" },

			{ "Default.name", "应用程序服务器" },

			{ "Default.shortDescription", "应用程序服务器" },

			{ "ProfileSummary.adminsecurity", "启用管理安全性（建议）：" },

			{ "ProfileSummary.development", "开发" },

			{ "ProfileSummary.diskspace", "需要的磁盘空间：" },

			{ "ProfileSummary.diskspace.suffix", "MB" },

			{ "ProfileSummary.false", "False" },

			{ "ProfileSummary.hostname", "主机名：" },

			{ "ProfileSummary.isdefault", "将此概要文件设为缺省概要文件：" },

			{ "ProfileSummary.location", "位置：" },

			{ "ProfileSummary.name", "概要文件名：" },

			{ "ProfileSummary.nodename", "节点名：" },

			{ "ProfileSummary.performance.tuning.setting", "性能调节设置：" },

			{ "ProfileSummary.port.adminconsole", "管理控制台端口：" },

			{ "ProfileSummary.port.adminconsole.secure", "管理控制台安全端口：" },

			{ "ProfileSummary.port.bootstrap", "引导程序端口：" },

			{ "ProfileSummary.port.bootstrap.dmgr", "Deployment Manager 引导程序端口：" },

			{ "ProfileSummary.port.http", "HTTP 传输端口：" },

			{ "ProfileSummary.port.https", "HTTPS 传输端口：" },

			{ "ProfileSummary.port.soap", "SOAP 连接器端口：" },

			{ "ProfileSummary.port.soap.dmgr", "Deployment Manager SOAP 连接器端口：" },

			{ "ProfileSummary.production", "生产" },

			{ "ProfileSummary.service.default", "将应用程序服务器作为服务运行：" },

			{ "ProfileSummary.standard", "标准" },

			{ "ProfileSummary.true", "True" },

			{ "ProfileSummary.type", "要创建的应用程序服务器环境：" },

			{ "ProfileSummary.webserver", "创建 Web 服务器定义：" }, };
}
