/*
 * Provides the Korean text for six keys, a long and a short description of each of three actions.
 * getBundle selects it for Locale.KOREAN and ListResourceBundle indexes the rows.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultActionDescriptions_ko extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Rows are independent pairs, so their order has no effect on lookup; the sixth row is simply
	 * the short samples text.
	 */
	static final private Object[][] resources = {

			{ "ConfigAction.defaultAppDeployAndConfig.longDescription",
					"Snoop, Hello 및 HitCount Servlet이 포함되어 있는 기본 응용프로그램을 설치합니다." },
			{ "ConfigAction.defaultAppDeployAndConfig.shortDescription",
					"기본 응용프로그램 전개" },

			{ "ConfigAction.deployAdminConsole.longDescription",
					"Application Server를 관리하는 웹 기반 관리 콘솔을 설치합니다. 관리 콘솔을 전개할 것을 권장하지만, 만약 이 옵션을 선택 취소하면 프로파일 존재 이후에 Information Center에 전개에 대한 세부 단계가 포함됩니다." },
			{ "ConfigAction.deployAdminConsole.shortDescription",
					"관리 콘솔 전개(권장)" },

			{
					"ConfigAction.samplesInstallAndConfig.longDescription",
					"샘플 응용프로그램을 설치하여 Application Server를 사용하고 향상된 최신 기술을 평가합니다. 프로덕션 Application Server 환경에 대한 전개에는 샘플 응용프로그램을 권장하지 않습니다." },

			{ "ConfigAction.samplesInstallAndConfig.shortDescription",
					"샘플 응용프로그램 전개" }, };
}
