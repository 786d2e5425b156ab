/*
 * Maps the shared Default.* and ProfileSummary.* keys to their ja-suffixed values for
 * ResourceBundle. getBundle loads this class for a ja locale, and ListResourceBundle builds its
 * lookup from getContents on first use. getString then returns the value stored under the exact
 * key given.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultProfileTemplateResourceBundle_ja extends ListResourceBundle
{
    /**
     * Hands ListResourceBundle the static array unchanged. It is called when the lookup map is
     * first needed, not on each getString.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * For example, getString("ProfileSummary.port.http") yields "HTTP トランスポート・ポート:". With no
     * duplicate keys, row order has no effect on lookup, since rows land in a map by key.
     */
    private static final Object[][] resources = {
        {"Default.longDescription", "アプリケーション・サーバー環境は、エンタープライズ・アプリケーションを実行します。  WebSphere Application Server は、固有の管理コンソールから管理され、他のすべてのアプリケーション・サーバーから独立して機能します。"},
        {"Default.name", "アプリケーション・サーバー"},
        {"Default.shortDescription", "アプリケーション・サーバー"},
        {"ProfileSummary.adminsecurity", "管理セキュリティーを有効にする (推奨):"},
        {"ProfileSummary.development", "開発"},
        {"ProfileSummary.diskspace", "必要なディスク・スペース:"},
        {"ProfileSummary.diskspace.suffix", "MB"},
        {"ProfileSummary.false", "False"},
        {"ProfileSummary.hostname", "ホスト名:"},
        {"ProfileSummary.isdefault", "このプロファイルをデフォルトにする:"},
        {"ProfileSummary.location", "ロケーション:"},
        {"ProfileSummary.name", "プロファイル名:"},
        {"ProfileSummary.nodename", "ノード名:"},
        {"ProfileSummary.performance.tuning.setting", "パフォーマンス・チューニング設定:"},
        {"ProfileSummary.port.adminconsole", "管理コンソール・ポート:"},
        {"ProfileSummary.port.adminconsole.secure", "管理コンソール・セキュア・ポート:"},
        {"ProfileSummary.port.bootstrap", "ブートストラップ・ポート:"},
        {"ProfileSummary.port.bootstrap.dmgr", "デプロイメント・マネージャーのブートストラップ・ポート:"},
        {"ProfileSummary.port.http", "HTTP トランスポート・ポート:"},
        {"ProfileSummary.port.https", "HTTPS トランスポート・ポート:"},
        {"ProfileSummary.port.soap", "SOAP コネクター・ポート:"},
        {"ProfileSummary.port.soap.dmgr", "デプロイメント・マネージャーの SOAP コネクター・ポート:"},
        {"ProfileSummary.production", "実動"},
        {"ProfileSummary.service.default", "アプリケーション・サーバーを 1 つのサービスとして実行する:"},
        {"ProfileSummary.standard", "標準"},
        {"ProfileSummary.true", "True"},
        {"ProfileSummary.type", "作成するアプリケーション・サーバー環境:"},
        {"ProfileSummary.webserver", "Web サーバー定義を作成する:"},
    };
}
