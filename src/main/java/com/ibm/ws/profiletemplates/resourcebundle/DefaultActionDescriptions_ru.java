/*
 * Supplies Russian text for the configuration actions' short and long descriptions as a
 * ListResourceBundle, which ResourceBundle.getBundle picks for a Russian locale because of the _ru
 * suffix on the class name.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultActionDescriptions_ru extends ListResourceBundle 
{
	@Override
	public Object[][] getContents() {
		// ListResourceBundle calls this once, when the first lookup builds its key map, so later
		// edits to the array are not seen by a bundle that has already been used.
		return resources;
	}
	
	/**
	 * Each action id has one longDescription row and one shortDescription row; a null key or value
	 * would throw NullPointerException when the map is built.
	 */
	@SuppressWarnings("unused")
	private static final Object[][] resources = new Object [][]  
	{  
		// Hint: each row is a two element tuple representing one message:  
		// {Message ID, message text}  
		{ "ConfigAction.defaultAppDeployAndConfig.longDescription", "Установите приложение по умолчанию, содержащее сервлеты Наблюдение, Приветствие, и Счетчик прохода." },
		{ "ConfigAction.defaultAppDeployAndConfig.shortDescription", "Развернуть приложение по умолчанию." },  
		{ "ConfigAction.deployAdminConsole.longDescription", "Установите консоль Web-администрирования, управляющую сервером приложений. Это рекомендуемое действие, однако при необходимости административную консоль можно развернуть позднее в соответствии с инструкциями, приведенными в справочной системе Information Center." },
		{ "ConfigAction.deployAdminConsole.shortDescription", "Развернуть административную консоль (рекомендуется)." },
		{ "ConfigAction.samplesInstallAndConfig.longDescription", "Установив примеры приложений, вы сможете научиться эффективно работать с сервером приложений и получить представление о последних технологических разработках. Примеры приложений не рекомендуется развертывать в рабочих средах." },
		{ "ConfigAction.samplesInstallAndConfig.shortDescription", "Развернуть примеры приложений." }
	};  

}
