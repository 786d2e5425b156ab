/*
 * Wraps a single stand-alone module archive (EJB jar, WAR, application client or RAR) in a newly
 * created EAR, and builds the loose-config XMI path for an EAR name. The createEarWrapper
 * overloads all lead to the ModuleFile plus Hashtable variant. Path-based overloads open the
 * archive read-only first, and context-root overloads put the value under the key contextroot. The
 * IFile overload sets the static earResource for the length of its call so the final saveAs writes
 * to that resource's location. Because the field is static, it is shared by every caller.
 */
package com.ibm.etools.wrd.websphere.v7.internal.util;

import com.ibm.etools.wrd.websphere.v7.internal.operations.LooseConfigUpdateOperation;
import com.ibm.websphere.management.application.client.AppDeploymentException;
import com.ibm.ws.management.application.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.j2ee.application.Application;
import org.eclipse.jst.j2ee.application.WebModule;
import org.eclipse.jst.j2ee.common.CommonPackage;
import org.eclipse.jst.j2ee.common.DisplayName;
import org.eclipse.jst.j2ee.commonarchivecore.internal.CommonarchiveFactory;
import org.eclipse.jst.j2ee.commonarchivecore.internal.EARFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleRef;
import org.eclipse.jst.j2ee.commonarchivecore.internal.exception.DuplicateObjectException;
import org.eclipse.jst.j2ee.commonarchivecore.internal.exception.OpenFailureException;
import org.eclipse.jst.j2ee.commonarchivecore.internal.exception.ReopenException;
import org.eclipse.jst.j2ee.commonarchivecore.internal.exception.SaveFailureException;
import org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveOptions;
import org.eclipse.jst.j2ee.commonarchivecore.internal.impl.CommonarchiveFactoryImpl;
import org.eclipse.jst.j2ee.internal.common.XMLResource;

public class AppInstallHelper 
{
   /**
    * The web marker is written into the EAR when the copied module is a web module; the EJB marker
    * is used for any other module type.
    */
   public static final String STANDALONE_WEB_MARKER = "META-INF/was.webmodule";
   public static final String STANDALONE_EJB_MARKER = "META-INF/was.ejbmodule";
   
   /**
    * Non-null only while the IFile overload runs, and its finally resets it even when wrapping
    * fails.
    */
   private static IFile earResource = null;
   
   public static String createEarWrapper(String jarFile, IFile earFile, String contextRoot)
   throws AppDeploymentException {
	   earResource = earFile;
	   try {
		   // The resource's name becomes the returned EAR name, while the file is actually saved
		   // to the resource's location.
		   return createEarWrapper(jarFile,earFile.getName(),null,contextRoot);
	   } finally {
		   earResource = null;
	   }
   }
   
   public static String createEarWrapper(String jarFile, String newFileName, String contextRoot)
   throws AppDeploymentException {
   	
	   return createEarWrapper(jarFile,newFileName,null,contextRoot);   
   }
   
   public static String createEarWrapper(String jarFile, String newFileName, String newModuleURI, String contextRoot)
   throws AppDeploymentException {
   	  Hashtable prefs=new Hashtable();
   	  // Put only when non-null, because Hashtable rejects null values.
   	  if (contextRoot != null){
   		  prefs.put("contextroot", contextRoot);
   	  }
      return createEarWrapper(jarFile,newFileName,newModuleURI, prefs);
   }
   
   public static String createEarWrapper(String jarFile, String newFileName, String newModuleURI, Hashtable prefs) 
   throws AppDeploymentException {
   CommonarchiveFactory factory = CommonarchiveFactoryImpl.getActiveFactory();
   ModuleFile moduleFile = null;
   try {
   	   ArchiveOptions options = new ArchiveOptions(); 
	   options.setIsReadOnly(true);
   	   // Opened read-only, and the finally closes it whatever the outcome.
   	   moduleFile = (ModuleFile) factory.openArchive(options,jarFile);
      return createEarWrapper(moduleFile,newFileName,newModuleURI,prefs);
   } catch (OpenFailureException ex) {
      // Open failures are rethrown with an empty message and the original exception as cause.
      throw new AppDeploymentException("", ex);
   } finally {
      if (moduleFile != null) {
         moduleFile.close();
      }
   }
   }
   
   public static String createEarWrapper(ModuleFile moduleFile, String newFileName, String newModuleURI, String contextRoot)
   throws AppDeploymentException {
		Hashtable prefs=new Hashtable();
		if (contextRoot != null){
			prefs.put("contextroot", contextRoot);
		}
	return createEarWrapper(moduleFile,newFileName,newModuleURI,prefs);
   }
   
   public static String createEarWrapper(ModuleFile moduleFile, String newFileName, String newModuleURI, Hashtable prefs) 
   throws AppDeploymentException {
   String contextRoot;
   if (!moduleFile.isEJBJarFile() && 
       !moduleFile.isWARFile() && 
       !moduleFile.isApplicationClientFile() && 
       !moduleFile.isRARFile())
   {
      // Any other archive type is rejected with message ADMA0084E naming the module URI.
      throw new AppDeploymentException(AppUtils.getMessage(
         AppUtils.getBundle(null),
         "ADMA0084E",
         new String[] {moduleFile.getURI()}),null);
   }

   // A null prefs table is treated as having no context root.
   if (prefs!=null){
	   contextRoot=(String) prefs.get("contextroot");
   }else{
       contextRoot = null;
   }
   CommonarchiveFactory factory = CommonarchiveFactoryImpl.getActiveFactory();
   String earFileName = newFileName;
   // Without a new name the EAR goes beside the module; with '/' as separator, URI 'lib/app.war'
   // gives 'app_war.ear' and then 'lib/app_war.ear'.
   if (earFileName == null) {
      File f = new File(moduleFile.getURI());
      earFileName = f.getName().replace('.','_') + ".ear";
      if ( f.getParent() != null ) {
         earFileName = f.getParent() + (f.getParent().endsWith(File.separator) ? "" : File.separator) + earFileName;
      }
   }
   // The display name is the last path segment without its final extension, so 'lib/app_war.ear'
   // gives 'app_war'; a name like '.ear' keeps its dot because the index must exceed zero.
   String displayName = earFileName.substring(earFileName.lastIndexOf(File.separator)+1, earFileName.length());
   if (displayName.lastIndexOf(".") > 0) {
      displayName = displayName.substring(0,displayName.lastIndexOf("."));
   }
   ArchiveOptions options = new ArchiveOptions();
   options.setRendererType(1); //instead of saveAsInitialized() if save is on disk
   EARFile earFile = factory.createEARFileInitialized(options,earFileName);
   Application appl = (Application) earFile.getDeploymentDescriptor();
   // The new descriptor copies the module descriptor's version, and any failure while reading it
   // falls back to 14.
   try {
		XMLResource oldResource = (XMLResource)moduleFile.getDeploymentDescriptorResource();
		((XMLResource)appl.eResource()).setVersionID(oldResource.getVersionID()); 
   } catch (Throwable e)  { ((XMLResource)appl.eResource()).setVersionID(14); }
   // Below version 14 the single display-name attribute is set; from 14 up a DisplayName object is
   // added to the list.
   if (((XMLResource)appl.eResource()).getVersionID() < 14) {
   	appl.setDisplayName(displayName);   
   } else {
     DisplayName dsName = CommonPackage.eINSTANCE.getCommonFactory().createDisplayName();
     dsName.setValue(displayName);
     appl.getDisplayNames().add(dsName);
   }  
   ModuleRef moduleRef = null;
   String name = newModuleURI;
   // The in-EAR module URI defaults to the file name of the original URI, for example 'app.war'.
   if (name == null) {
      name = new File(moduleFile.getURI()).getName();
   }
   try {
      // Copies the module into the EAR, and a duplicate is rethrown as AppDeploymentException.
      moduleRef = earFile.addCopyRef(moduleFile);
   } catch (DuplicateObjectException ex) {
      throw new AppDeploymentException("", ex);
   }
   moduleRef.setURI(name);
   try {
      if (moduleRef.isWeb()) {
         // Web modules get '/' when no context root was given, and non-web modules ignore the
         // preference.
         if (contextRoot  == null) { 
            contextRoot = "/"; 
         }
         ((WebModule)moduleRef.getModule()).setContextRoot(contextRoot);
      }
   } catch (Exception ex) {
      throw new AppDeploymentException("", ex);
   }

	ClassLoader loader = AppInstallHelper.class.getClassLoader();
	// Looked up through this class's class loader, and when absent no policy entry is written.
	InputStream inStream = loader.getResourceAsStream("was.policy");
	String tempDir = null;
	if (inStream !=null)
	{
		tempDir = ArchiveDeploymentInfo.saveAsFile(earFile, null, "META-INF/was.policy", inStream);
	}
	String fileName = (moduleRef.isWeb()) ? STANDALONE_WEB_MARKER : STANDALONE_EJB_MARKER;
	// Any temporary directory returned here is deleted only after the save.
	String tempDir1 = ArchiveDeploymentInfo.saveAsFile(earFile, null, fileName, inStream);
	
	earFile.rollUpRoles();
	// Save failures are held instead of thrown so that both archives are closed and the temporary
	// directories removed before the error is raised.
	Exception saveFailure = null;
	try {
		// Writes to the IFile's local path when the IFile overload is active, otherwise to
		// earFileName; the returned value is earFileName in both cases.
		earFile.saveAs(earResource != null ? earResource.getLocation().toOSString() : earFileName);
	} catch (SaveFailureException e) {
		saveFailure = e;
	} catch (ReopenException e) {
		saveFailure = e;
	}
	moduleFile.close();
	earFile.close();
	// Failures deleting temporary directories are only printed and do not fail the call.
	if (tempDir != null){
		try {
			AppUtils.deleteDirTree(tempDir);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	if (tempDir1 != null){
		try {
			AppUtils.deleteDirTree(tempDir1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	if (saveFailure != null) {
		throw new AppDeploymentException("", saveFailure);
	}
	return earFileName;
   }
   
   public static IPath getLooseConfigXmiFile (String earName){
		// A null name yields null; otherwise 'myApp' gives
		// CONFIGS_STATE_LOC/myApp/looseconfig.xmi.
		if(earName == null){
			return null;
		}
			IPath looseConfigsOutDir = LooseConfigUpdateOperation.CONFIGS_STATE_LOC.append(earName);
			IPath looseConfigPath = looseConfigsOutDir.append("looseconfig.xmi");
		return looseConfigPath;
   }
   
}
