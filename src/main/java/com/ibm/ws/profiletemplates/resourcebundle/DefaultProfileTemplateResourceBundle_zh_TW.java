/*
 * Holds Traditional Chinese text for the zh_TW locale, covering the default profile template and
 * its profile summary labels, exposed as a static key/value table through ListResourceBundle.
 * Locale lookup tries this class before the _zh one and falls back to that bundle only for keys
 * missing here.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultProfileTemplateResourceBundle_zh_TW extends ListResourceBundle {
	/**
	 * Returns the shared static table directly; the base class builds its map from it and keeps
	 * that map.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Every key here also appears in the zh bundle, so none of these lookups reach the parent.
	 */
	private static final Object[][] resources = { 
			{ "Default.longDescription", "應用程式伺服器環境會執行您的企業應用程式。WebSphere Application Server 是由本身的管理主控台來管理，且是在所有其他應用程式伺服器之外獨立運作。" },

			{ "Default.name", "應用程式伺服器" },

			{ "Default.shortDescription", "應用程式伺服器" },

			{ "ProfileSummary.adminsecurity", "啟用管理安全（建議）：" },

			{ "ProfileSummary.development", "開發" },

			{ "ProfileSummary.diskspace", "需要的磁碟空間：" },

			{ "ProfileSummary.diskspace.suffix", "MB" },

			{ "ProfileSummary.false", "False" },

			{ "ProfileSummary.hostname", "主機名稱：" },

			{ "ProfileSummary.isdefault", "使這個設定檔成為預設值：" },

			{ "ProfileSummary.location", "位置：" },

			{ "ProfileSummary.name", "設定檔名稱：" },

			{ "ProfileSummary.nodename", "節點名稱：" },

			{ "ProfileSummary.performance.tuning.setting", "效能調整設定：" },

			{ "ProfileSummary.port.adminconsole", "管理主控台埠：" },

			{ "ProfileSummary.port.adminconsole.secure", "管理主控台安全埠：" },

			{ "ProfileSummary.port.bootstrap", "引導埠：" },

			{ "ProfileSummary.port.bootstrap.dmgr", "部署管理程式引導埠：" },

			{ "ProfileSummary.port.http", "HTTP 傳輸埠：" },

			{ "ProfileSummary.port.https", "HTTPS 傳輸埠：" },

			{ "ProfileSummary.port.soap", "SOAP 連接器埠：" },

			{ "ProfileSummary.port.soap.dmgr", "部署管理程式 SOAP 連接器埠：" },

			{ "ProfileSummary.production", "正式" },

			{ "ProfileSummary.service.default", "將應用程式伺服器當作一項服務來執行：" },

			{ "ProfileSummary.standard", "標準" },

			{ "ProfileSummary.true", "True" },

			{ "ProfileSummary.type", "要建立的應用程式伺服器環境：" },

			{ "ProfileSummary.webserver", "建立 Web 伺服器定義：" }, };
}
