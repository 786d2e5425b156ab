/*
 * Returns the Japanese long and short descriptions of three configuration actions to the resource
 * bundle machinery. getBundle loads it for Locale.JAPANESE and builds a key map from getContents.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultActionDescriptions_ja extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * The Japanese text is held in string literals, so javac must read this file with an encoding
	 * that matches its bytes, or the characters come out garbled.
	 */
	static final private Object[][] resources = {

			{ "ConfigAction.defaultAppDeployAndConfig.longDescription",
					"Snoop、Hello、および HitCount サーブレットを含む、デフォルト・アプリケーションをインストールします。" },
			{ "ConfigAction.defaultAppDeployAndConfig.shortDescription",
					"デフォルト・アプリケーションのデプロイ" },

			{ "ConfigAction.deployAdminConsole.longDescription",
					"アプリケーション・サーバーを管理する Web ベースの管理コンソールをインストールします。 管理コンソールのデプロイをお勧めしますが、このオプションを選択解除する場合は、プロファイルが存在した後で管理コンソールをデプロイするための詳細な手順がインフォメーション・センターにあります。" },
			{ "ConfigAction.deployAdminConsole.shortDescription",
					"管理コンソールのデプロイ (推奨)" },

			{
					"ConfigAction.samplesInstallAndConfig.longDescription",
					"アプリケーション・サーバーを使用し、最新の技術進歩を評価するために、サンプル・アプリケーションをインストールします。 実動アプリケーション・サーバー環境にサンプル・アプリケーションをデプロイすることは推奨されていません。" },

			{ "ConfigAction.samplesInstallAndConfig.shortDescription",
					"サンプル・アプリケーションのデプロイ" }, };
}
