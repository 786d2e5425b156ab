/*
 * Provides Spanish text for the default profile template's name and descriptions and for the
 * profile summary labels, and ResourceBundle.getBundle chooses it for Spanish locales through the
 * _es suffix. getContents exposes a static table that ListResourceBundle converts to a map on the
 * first lookup. Any key absent from that map is searched for in the parent chain, which ends at
 * the base English bundle, and a key missing everywhere raises MissingResourceException.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultProfileTemplateResourceBundle_es extends ListResourceBundle 
{

	@Override
	public Object[][] getContents() {
		// The static field is set up when the class is initialized, before any instance exists.
		// This method therefore never returns null, even though the declaration comes later in the
		// source.
		return resources;
	}

	/**
	 * Keys are case-sensitive and must match the base bundle's keys exactly, as with
	 * ProfileSummary.port.soap.dmgr. A mismatched key here leaves the English text in use for that
	 * id.
	 */
	@SuppressWarnings("unused")
	private static final Object[][] resources = new Object [][]  
	{  
		// Hint: each row is a two element tuple representing one message:  
		// {Message ID, message text}  
		{ "Default.longDescription", "Un entorno de servidor de aplicaciones que ejecuta las aplicaciones de empresa. WebSphere Application Server se gestiona desde su propia consola administrativa y funciona de forma independiente de los demás servidores de aplicaciones." } ,
		{ "Default.name", "Servidor de aplicaciones" },
		{ "Default.shortDescription", "Servidor de aplicaciones" },
		{ "ProfileSummary.adminsecurity", "Habilitar seguridad administrativa (recomendado):" },
		{ "ProfileSummary.development", "Desarrollo" },
		{ "ProfileSummary.diskspace", "Espacio de disco necesario:" },
		{ "ProfileSummary.diskspace.suffix", "MB" },
		{ "ProfileSummary.false", "Falso" },
		{ "ProfileSummary.hostname", "Nombre de host:" },
		{ "ProfileSummary.isdefault", "Establecer este perfil como valor por omisión:" },
		{ "ProfileSummary.location", "Ubicación:" },
		{ "ProfileSummary.name", "Nombre del perfil:" },
		{ "ProfileSummary.nodename", "Nombre de nodo:" },
		{ "ProfileSummary.performance.tuning.setting", "Valor de ajuste de rendimiento:" },
		{ "ProfileSummary.port.adminconsole", "Puerto de la consola administrativa:" },
		{ "ProfileSummary.port.adminconsole.secure", "Puerto seguro de la consola administrativa:" },
		{ "ProfileSummary.port.bootstrap", "Puerto de rutina de carga:" },
		{ "ProfileSummary.port.bootstrap.dmgr", "Puerto de rutina de carga del gestor de despliegue:" },
		{ "ProfileSummary.port.http", "Puerto de transporte HTTP:" },
		{ "ProfileSummary.port.https", "Puerto de transporte HTTPS:" },
		{ "ProfileSummary.port.soap", "Puerto de conector SOAP:" },
		{ "ProfileSummary.port.soap.dmgr", "Puerto de conector SOAP del gestor de despliegue:" },
		{ "ProfileSummary.production", "Producción" },
		{ "ProfileSummary.service.default", "Ejecutar servidor de aplicaciones como servicio:" },
		{ "ProfileSummary.standard", "Estándar" },
		{ "ProfileSummary.true", "Verdadero" },
		{ "ProfileSummary.type", "Entorno de servidor de aplicaciones que se debe crear:" },
		{ "ProfileSummary.webserver", "Crear una definición de servidor Web:" }  
	};
}
