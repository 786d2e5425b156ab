/*
 * Serves the ko-suffixed strings for ResourceBundle. A getBundle call for a ko locale resolves to
 * this class, ListResourceBundle converts the rows from getContents into a key map, and getString
 * or getObject then look keys up in it. The key set matches the other suffixed bundles here, 28
 * entries.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultProfileTemplateResourceBundle_ko extends ListResourceBundle
{
    /**
     * Called by ListResourceBundle while it builds its lookup map. Returning the static array
     * means no new table is made per call.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * Each row is read as the key at index 0 and the value at index 1. The key must be a String,
     * and neither may be null. For example, getString("Default.name") gives "Application Server".
     */
    private static final Object[][] resources = {
        {"Default.longDescription", "Application Server 환경에서는 엔터프라이즈 응용프로그램을 실행합니다. WebSphere Application Server는 모든 기타 Application Server로부터 독립적인 자체 관리 콘솔 및 기능에서 관리됩니다."},
        {"Default.name", "Application Server"},
        {"Default.shortDescription", "Application Server"},
        {"ProfileSummary.adminsecurity", "관리 보안 사용(권장):"},
        {"ProfileSummary.development", "개발"},
        {"ProfileSummary.diskspace", "필요한 디스크 공간:"},
        {"ProfileSummary.diskspace.suffix", "MB"},
        {"ProfileSummary.false", "False"},
        {"ProfileSummary.hostname", "호스트 이름:"},
        {"ProfileSummary.isdefault", "이 프로파일을 기본값으로 만들기:"},
        {"ProfileSummary.location", "위치:"},
        {"ProfileSummary.name", "프로파일 이름:"},
        {"ProfileSummary.nodename", "노드 이름:"},
        {"ProfileSummary.performance.tuning.setting", "성능 조정 설정:"},
        {"ProfileSummary.port.adminconsole", "관리 콘솔 포트:"},
        {"ProfileSummary.port.adminconsole.secure", "관리 콘솔 보안 포트:"},
        {"ProfileSummary.port.bootstrap", "부트스트랩 포트:"},
        {"ProfileSummary.port.bootstrap.dmgr", "Deployment Manager 부트스트랩 포트:"},
        {"ProfileSummary.port.http", "HTTP 전송 포트:"},
        {"ProfileSummary.port.https", "HTTPS 전송 포트:"},
        {"ProfileSummary.port.soap", "SOAP 커넥터 포트:"},
        {"ProfileSummary.port.soap.dmgr", "Deployment Manager SOAP 커넥터 포트:"},
        {"ProfileSummary.production", "프로덕션"},
        {"ProfileSummary.service.default", "서비스로 Application Server 실행:"},
        {"ProfileSummary.standard", "표준"},
        {"ProfileSummary.true", "True"},
        {"ProfileSummary.type", "작성할 Application Server 환경:"},
        {"ProfileSummary.webserver", "웹 서버 정의 작성:"},
    };
}
