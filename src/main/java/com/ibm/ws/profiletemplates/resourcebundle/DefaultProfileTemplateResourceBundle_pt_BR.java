/*
 * Provides Brazilian Portuguese text for the default profile template's name, its descriptions and
 * its profile summary labels through the ListResourceBundle contract, whose only input is the
 * static table below. ResourceBundle.getBundle picks this class by its _pt_BR name suffix, and any
 * key absent here falls back to a parent bundle in the chain, if one exists.
 */
package com.ibm.ws.profiletemplates.resourcebundle;

import java.util.ListResourceBundle;

public class DefaultProfileTemplateResourceBundle_pt_BR extends ListResourceBundle {
	/**
	 * Hands back the shared static table itself, not a copy; ListResourceBundle builds its lookup
	 * map from it, and a null key or value there causes a NullPointerException.
	 */
	public Object[][] getContents() {
		return resources;
	}
	/**
	 * Each row is a {key, text} pair keyed by the same strings as the other locale bundles; values
	 * ending in a colon are field labels. If a key were duplicated, only one of its texts could be
	 * reached.
	 */
	private static final Object[][] resources =
		{
    {"Default.longDescription",
     "Um ambiente de servidor de aplicativos executa seus aplicativos corporativos. O WebSphere Application Server é gerenciado a partir de seu próprio console administrativo e funciona independentemente de todos os outros servidores de aplicativos."},

    {"Default.name",
     "Servidor de Aplicativos"},

    {"Default.shortDescription",
     "Servidor de Aplicativos"},

    {"ProfileSummary.adminsecurity",
     "Ativar segurança administrativa (recomendada):"},

    {"ProfileSummary.development",
     "Desenvolvimento"},

    {"ProfileSummary.diskspace",
     "Espaço em disco necessário:"},

    {"ProfileSummary.diskspace.suffix",
     "MB"},

    {"ProfileSummary.false",
     "Falso"},

    {"ProfileSummary.hostname",
     "Nome do Host:"},

    {"ProfileSummary.isdefault",
     "Tornar este perfil o padrão:"},

    {"ProfileSummary.location",
     "Local:"},

    {"ProfileSummary.name",
     "Nome do Perfil:"},

    {"ProfileSummary.nodename",
     "Nome do Nó:"},

    {"ProfileSummary.performance.tuning.setting",
     "Configuração de ajuste de desempenho:"},

    {"ProfileSummary.port.adminconsole",
     "Porta do console administrativo:"},

    {"ProfileSummary.port.adminconsole.secure",
     "Porta segura do console administrativo:"},

    {"ProfileSummary.port.bootstrap",
     "Porta de auto-inicialização:"},
     
    {"ProfileSummary.port.bootstrap.dmgr",
     "Porta de auto-inicialização do gerenciador de implementação:"},     

    {"ProfileSummary.port.http",
     "Porta de transporte HTTP:"},

    {"ProfileSummary.port.https",
     "Porta de transporte HTTPS:"},

    {"ProfileSummary.port.soap",
     "Porta do conector SOAP:"},

    {"ProfileSummary.port.soap.dmgr",
    "Porta do conector SOAP do gerenciador de implementação:"},
    
    {"ProfileSummary.production",
     "Production"},

    {"ProfileSummary.service.default",
     "Executar o servidor de aplicativos como um serviço:"},

    {"ProfileSummary.standard",
     "Standard"},

    {"ProfileSummary.true",
     "Verdadeiro"},

    {"ProfileSummary.type",
     "Ambiente do servidor de aplicativos a ser criado:"},

    {"ProfileSummary.webserver",
     "Criar uma definição do servidor da Web:"},
   };
}
