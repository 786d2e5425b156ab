/*
 * Supplies Russian text for the same keys as the other locale bundles, covering the default
 * application server template's name and descriptions and the labels of a profile summary. Locale
 * lookup finds it by the _ru suffix, so it also serves Russian locales with a country, such as
 * ru_RU, when no more specific class exists.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultProfileTemplateResourceBundle_ru extends ListResourceBundle {
	/**
	 * The returned array is the static table itself; ListResourceBundle reads every row when it
	 * builds its lookup map, so each key must be a non-null String.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Row order carries no meaning, because lookup is by key; the trailing comma before the
	 * closing brace is allowed by Java array syntax.
	 */
	private static final Object[][] resources = { 
			{ "Default.longDescription", "Среда сервера приложений служит для запуска приложений. WebSphere Application Server управляется с помощью административной консоли и работает независимо от других серверов приложений и диспетчеров развертывания." },

			{ "Default.name", "Сервер приложений" },

			{ "Default.shortDescription", "Сервер приложений" },

			{ "ProfileSummary.adminsecurity", "Включить административную защиту (рекомендуется):" },

			{ "ProfileSummary.development", "Разработка" },

			{ "ProfileSummary.diskspace", "Требуемое место на диске:" },

			{ "ProfileSummary.diskspace.suffix", "Мб" },

			{ "ProfileSummary.false", "Нет" },

			{ "ProfileSummary.hostname", "Имя хоста:" },

			{ "ProfileSummary.isdefault", "Применять этот профайл по умолчанию:" },

			{ "ProfileSummary.location", "Расположение:" },

			{ "ProfileSummary.name", "Имя профайла:" },

			{ "ProfileSummary.nodename", "Имя узла:" },

			{ "ProfileSummary.performance.tuning.setting", "Настройка параметров производительности:" },

			{ "ProfileSummary.port.adminconsole", "Порт административной консоли:" },

			{ "ProfileSummary.port.adminconsole.secure", "Защищенный порт административной консоли:" },

			{ "ProfileSummary.port.bootstrap", "Порт начальной загрузки:" },

			{ "ProfileSummary.port.bootstrap.dmgr", "Порт начальной загрузки диспетчера развертывания:" },

			{ "ProfileSummary.port.http", "Транспортный порт HTTP:" },

			{ "ProfileSummary.port.https", "Транспортный порт HTTPS:" },

			{ "ProfileSummary.port.soap", "Порт коннектора SOAP:" },

			{ "ProfileSummary.port.soap.dmgr", "Порт коннектора SOAP диспетчера развертывания:" },

			{ "ProfileSummary.production", "Создание продукта" },

			{ "ProfileSummary.service.default", "Запускать сервер приложений как службу:" },

			{ "ProfileSummary.standard", "Стандартные" },

			{ "ProfileSummary.true", "Да" },

			{ "ProfileSummary.type", "Создаваемая среда сервера приложений:" },

			{ "ProfileSummary.webserver", "Создать определение Web-сервера:" }, };
}
