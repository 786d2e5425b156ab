/*
 * Builds a loose configuration for an EAR and saves it as an EMF XMI file named looseconfig.xmi.
 * The file goes under the plug-in's state location, in a folder per server id (spaces removed) and
 * EAR component name. execute checks the EAR first. createLooseConfig then builds a
 * LooseApplication, fills it with one entry per J2EE module and utility JAR reference, and saves
 * it in UTF-8. Each entry takes its URI from the EAR deployment descriptor and its disk path from
 * getAbsolutePath, which relies on the connection's expanded EAR directory and module root paths.
 * The class can also act as a resource visitor that gathers .jar files into a list.
 */
package com.ibm.etools.wrd.websphere.v7.internal.operations;

import com.ibm.etools.wrd.websphere.v7.internal.WRDWebSpherePlugin;
import com.ibm.ws.ast.st.jmx.core.internal.IWebSphereGenericJmxConnection;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal.LooseApplication;
import org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal.LooseArchive;
import org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal.LooseLibrary;
import org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal.LooseModule;
import org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal.LooseWARFile;
import org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal.LooseconfigFactory;
import org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal.LooseconfigPackage;
import org.eclipse.jst.j2ee.componentcore.J2EEModuleVirtualArchiveComponent;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.componentcore.JCABinaryComponentHelper;
import org.eclipse.jst.j2ee.internal.componentcore.WebBinaryComponentHelper;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.project.EarUtilities;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

/**
 * Path resolution reads the connection, so an instance must be built through the public
 * constructor before execute is called.
 */
public class LooseConfigUpdateOperation implements IResourceProxyVisitor {

	public final static String CONFIG_FILE_NAME = "looseconfig.xmi";
	public final static String CONFIGS_FOLDER_NAME = "looseconfigurations";
	/**
	 * Computed once when the class loads, so the plug-in must already be active at that point;
	 * every loose config is stored below this folder.
	 */
	public final static IPath CONFIGS_STATE_LOC = WRDWebSpherePlugin.getDefault().getStateLocation().append(CONFIGS_FOLDER_NAME);
	/**
	 * Filled only by visit, with one IFile per .jar found during a resource walk.
	 */
	private List /* IFile */ jars = new ArrayList();
	private IProject earProject;
	private IVirtualComponent earComponent;
	/**
	 * Copied from the connection at construction; binary web and connector modules, and modules
	 * that are not single-root, are placed below this directory.
	 */
	private String expandedEarDirectory;
	private IWebSphereGenericJmxConnection connection;
	private String earName;
	
	/**
	 * Method to return the standard LooseConfig File object for the
	 * given server and app combination.
	 * @return the loose config file
	 */
	public static File getLooseConfigFile(String serverId, String appName) {
		// Spaces are dropped from the server id as in execute, so server "server 1" and app "Shop"
		// give <state>/looseconfigurations/server1/Shop/looseconfig.xmi, the same file execute
		// writes when appName equals the EAR component name.
		return CONFIGS_STATE_LOC.append(stripSpaces(serverId)).append(appName).append(CONFIG_FILE_NAME).toFile();
	}
	
	private LooseConfigUpdateOperation(IVirtualComponent earComponent) {
		this.earComponent = earComponent;
		this.earProject = earComponent.getProject();
		earName = earComponent.getName();
		// The suffix check ignores case: "MyApp" becomes "MyApp.ear", while "Shop.EAR" is kept
		// unchanged.
		if (!earName.toLowerCase().endsWith(".ear"))
			earName = earName+".ear";
	}
	
	public LooseConfigUpdateOperation(IVirtualComponent earComponent, IWebSphereGenericJmxConnection connection) {
		this(earComponent);
		this.connection = connection;
		// The connection must not be null here; the expanded EAR directory is read once and not
		// refreshed afterwards.
		expandedEarDirectory = connection.getExpandedEarDirectory();
	}		
	
	protected void execute(IProgressMonitor progressMonitor) {
		// No loose config is written when the EAR root folder holds a .commerce file or when the
		// project is not an EAR project.
		if (!this.earComponent.getRootFolder().getFile(".commerce").getUnderlyingFile().exists()
				&& JavaEEProjectUtilities.isEARProject(earProject)) {
			IPath looseConfigPath = CONFIGS_STATE_LOC.append(stripSpaces(connection.getServerId())).append(this.earComponent.getName());
			createLooseConfig(looseConfigPath, this.earComponent);
		}
	}

	protected LooseconfigFactory looseConfigFactory() {
		return LooseconfigPackage.eINSTANCE.getLooseconfigFactory();
	}

	private void createLooseConfig(IPath path, IVirtualComponent earComponent) {
		// Create save file location
		CONFIGS_STATE_LOC.toFile().mkdir();

		String s;
		try {
			// The file path is turned into a file URL string so that the EMF resource factory
			// registry can choose a factory from this URI.
			s = path.append(CONFIG_FILE_NAME).toFile().toURI().toURL().toExternalForm();
			Resource resource = Resource.Factory.Registry.INSTANCE.getFactory(URI.createURI(s)).createResource(URI.createURI(s));
			LooseApplication looseApp = createLooseApplication(earComponent);
			addLooseApplicationContents(looseApp, earComponent);
			resource.getContents().add(looseApp);
			// Only an XMI resource exposes an encoding setting; any other resource type is saved
			// with its defaults.
			if (resource instanceof XMIResource) {
				((XMIResource) resource).setEncoding("UTF-8");
			}
			resource.save(Collections.EMPTY_MAP);
		} catch (MalformedURLException e) {
			// Failures are only printed to standard error, so execute returns normally and its
			// caller is not told that saving failed.
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	

	protected void addLooseApplicationContents(LooseApplication looseApp, IVirtualComponent earComponent) throws CoreException {
		// Modules are added first and utility JARs second, both into the same loose archive list,
		// so the saved file keeps that order.
		addLooseModules(looseApp, EarUtilities.getJ2EEModuleReferences(earComponent));
		addLooseUtilityJARs(looseApp, EarUtilities.getUtilityModuleReferences(earComponent));
	}

	/**
	 * Picks the entry type per module. A dynamic web project becomes a LooseWARFile with its
	 * library JARs, a binary .war becomes a LooseWARFile without them, and anything else becomes a
	 * LooseModule. An entry whose URI lookup gives null is left out.
	 */
	protected void addLooseModules(LooseApplication looseApp, IVirtualReference[] moduleMaps) {
		List looseModules = looseApp.getLooseArchives();
		for (int i = 0; i < moduleMaps.length; i++) {
			IVirtualReference vr = moduleMaps[i];
			if (JavaEEProjectUtilities.isDynamicWebProject(vr.getReferencedComponent().getProject())) {
				LooseWARFile module = createLooseWar(vr);
				// Without a URI from the EAR descriptor the web module is skipped, and so are its
				// libraries.
				if (module.getUri() != null) {
					looseModules.add(module);
					addLooseWebArchives(vr, module);
				}
			} else {
				// The .war suffix check is case-sensitive, so a binary named "app.WAR" falls
				// through to a plain LooseModule.
				if (vr.getReferencedComponent().isBinary() && vr.getArchiveName().endsWith(".war")) {
					LooseWARFile module = createLooseWar(vr);
					if (module.getUri() != null) {
						looseModules.add(module);
					}
				} else {
					LooseModule module = createLooseModule(vr);
					if (module.getUri() != null) {
						looseModules.add(module);
					}
				}
			}
		}
	}

	
	/**
	 * Prefers the archive file on disk; if it is null or missing, the location of the workbench
	 * file is used instead.
	 */
	private final String getAbsolutePathOfBinaryComponent(J2EEModuleVirtualArchiveComponent j2eeModuleComponent) {
		File diskFile = j2eeModuleComponent.getUnderlyingDiskFile();
		if (diskFile == null || !diskFile.exists()) {
			IFile workbenchFile = j2eeModuleComponent.getUnderlyingWorkbenchFile();
			diskFile = new File(workbenchFile.getLocation().toOSString());
		}
		return diskFile.getAbsolutePath();
	}
	
	/**
	 * True when the archive is backed by a workspace file, not only by a file outside the
	 * workspace.
	 */
	private final boolean isBinaryComponentInWorkspace(J2EEModuleVirtualArchiveComponent j2eeModuleComponent) {
		IFile curBinaryFile= j2eeModuleComponent.getUnderlyingWorkbenchFile();	

		if(curBinaryFile != null) {
			return true;
		}

		return false;
	}
	
	/**
	 * An archive counts as inside the EAR only when its workspace path begins with the EAR
	 * project's name. If the EAR content root is a folder, the archive must also exist under that
	 * folder. If the root is the project itself, the name match is enough. A missing or
	 * inaccessible root gives false.
	 */
	private final  boolean isBinaryComponentArchiveInEAR(J2EEModuleVirtualArchiveComponent j2eeModuleComponent) {
		boolean archiveInEar = false;
		IVirtualFolder earRootFolder = earComponent.getRootFolder();
		if (earRootFolder != null) {
			IContainer earSourceFolder = earRootFolder.getUnderlyingFolder();
			if (earSourceFolder != null && earSourceFolder.exists() && earSourceFolder.isAccessible()) {
				IPath jarResourcePath = null;
				if (earSourceFolder instanceof IFolder) {
					jarResourcePath = j2eeModuleComponent.getWorkspaceRelativePath();
					String originatingProjectName = jarResourcePath.segment(0);
					if (earProject.getName().equals(originatingProjectName)) {
						// For example, a project-relative path EarContent/lib/a.jar becomes
						// lib/a.jar, which is looked up relative to the EAR content folder.
						jarResourcePath = j2eeModuleComponent.getProjectRelativePath().removeFirstSegments(1);
						IResource jarResource = earSourceFolder.findMember(jarResourcePath);
						if (jarResource != null && jarResource.exists()) {
							archiveInEar = true;
						}
					}
				} else if (earSourceFolder instanceof IProject) {
					jarResourcePath = j2eeModuleComponent.getWorkspaceRelativePath();
					String originatingProjectName = jarResourcePath.segment(0);
					if (earProject.getName().equals(originatingProjectName)) {
						archiveInEar = true;
					}
				}
			}
		}
		return archiveInEar;
	}
	/**
	 * A non-binary utility reference is always added as a loose library. A binary one is added
	 * only when its enclosing project exists and is open, it has an archive name, it is a J2EE
	 * module archive component, and it is not already stored inside the EAR project.
	 */
	protected void addLooseUtilityJARs(LooseApplication looseApp, IVirtualReference[] utilMaps) throws CoreException {
		List looseArchives = looseApp.getLooseArchives();
		for (int i = 0; i < utilMaps.length; i++) {
			IVirtualReference virtualReference = utilMaps[i];
			IVirtualComponent virtualComponent = virtualReference.getReferencedComponent();
			if(virtualComponent.isBinary()) {
				
				IProject enclosingProject = virtualReference.getEnclosingComponent().getProject();
				
				if (enclosingProject != null && enclosingProject.exists() && enclosingProject.isAccessible()) {
					String archiveName = virtualReference.getArchiveName();
					if(archiveName != null && virtualComponent instanceof J2EEModuleVirtualArchiveComponent) {
						J2EEModuleVirtualArchiveComponent j2eeModuleComponent = (J2EEModuleVirtualArchiveComponent) virtualComponent;
						
						// Only an archive backed by the workspace can be inside the EAR, so an
						// archive outside the workspace always gets an entry.
						boolean archiveInWorkspace = isBinaryComponentInWorkspace(j2eeModuleComponent);
						boolean archiveInEar = false;
						if (archiveInWorkspace) {
							archiveInEar = isBinaryComponentArchiveInEAR(j2eeModuleComponent);
						}

						// Archives already contained in the EAR need no loose library entry
						if (!archiveInEar) {
							LooseLibrary lib = createLooseLibrary(virtualReference);
							looseArchives.add(lib);
						}
					}
				}				
			}else {
				LooseLibrary lib = createLooseLibrary(virtualReference);
				looseArchives.add(lib);
			}
		}
	}

	/**
	 * Uses the same URI and path lookups as createLooseModule; only the entry type differs.
	 */
	protected LooseWARFile createLooseWar(IVirtualReference vr) {
		LooseWARFile loose = looseConfigFactory().createLooseWARFile();
		loose.setUri(getUri(vr));
		setPaths(loose, getAbsolutePath(vr.getReferencedComponent()));
		return loose;
	}

	protected String getAbsoluteRuntimePath(IVirtualComponent vc) {
		return getAbsolutePath(vc);
	}

	/**
	 * Reads the module's URI from the enclosing EAR's deployment descriptor through a read-only
	 * artifact edit, which is disposed even if the lookup throws.
	 */
	protected String getUri(IVirtualReference vr) {
		EARArtifactEdit edit = EARArtifactEdit.getEARArtifactEditForRead(vr.getEnclosingComponent());
		try {
			return edit.getModuleURI(vr.getReferencedComponent());
		} finally {
			if (edit != null)
				edit.dispose();
		}
	}

	/**
	 * Adds one LooseLibrary per library module of the web project. Its URI is the library's
	 * runtime path plus its JAR name, and its paths come from getAbsolutePath. The web artifact
	 * edit is released in the finally block.
	 */
	protected void addLooseWebArchives(IVirtualReference vr, LooseWARFile looseWARFile) {
		IVirtualComponent comp = vr.getReferencedComponent();
		WebArtifactEdit edit = null;
		try {
			edit = WebArtifactEdit.getWebArtifactEditForRead(comp.getProject());
			IVirtualReference[] libModules = edit.getLibModules();
			for (int i = 0; i < libModules.length; i++) {
				LooseLibrary loose = looseConfigFactory().createLooseLibrary();
				IVirtualComponent libRefComponent = libModules[i].getReferencedComponent();

				String archiveName = null;
				if (libRefComponent.isBinary()) {
					// The name of a binary component is its full path; keep only the file name

					String archiveAbsolutePath = libRefComponent.getName();

					// Backslashes become forward slashes first, so one search handles both
					// separator styles. C:\libs\foo.jar becomes C:/libs/foo.jar, the last slash
					// sits at index 7, and the name is foo.jar. A name with no slash gives index 0
					// and is kept whole.
					String updatedArchiveName = archiveAbsolutePath.replace('\\', '/');
					int archiveNameIndex = updatedArchiveName.lastIndexOf("/") + 1;
					archiveName = updatedArchiveName.substring(archiveNameIndex);
				} else {
					archiveName = libRefComponent.getProject().getName();
					// A workspace project named util becomes util.jar, while a project already
					// named util.jar is left as it is.
					if (archiveName != null && !archiveName.endsWith(".jar")) {
						archiveName = archiveName + ".jar";
					}
				}
				// With runtime path /WEB-INF/lib and name util.jar the URI is
				// /WEB-INF/lib/util.jar, written with the platform's separator by toOSString.
				String archiveURI = libModules[i].getRuntimePath().append(archiveName).toOSString();
				loose.setUri(archiveURI);
				setPaths(loose, libRefComponent);
				looseWARFile.getLooseLibs().add(loose);
			}
		} finally {
			if (edit != null)
				edit.dispose();
		}
	}

	protected LooseModule createLooseModule(IVirtualReference vr) {
		LooseModule loose = looseConfigFactory().createLooseModule();
		loose.setUri(getUri(vr));
		String absPath = getAbsolutePath(vr.getReferencedComponent());
		setPaths(loose, absPath);
		return loose;
	}

	/**
	 * The EAR's own absolute path serves as the application URI and as both its binaries and
	 * resources paths.
	 */
	protected LooseApplication createLooseApplication(IVirtualComponent earComponent) {
		LooseApplication looseApp = looseConfigFactory().createLooseApplication();
		String absPath = getAbsolutePath(earComponent);
		looseApp.setUri(absPath);
		setPaths(looseApp, absPath);
		return looseApp;
	}

	/**
	 * A null path leaves both paths unset, so an entry whose location could not be resolved is
	 * still saved with its URI alone.
	 */
	protected void setPaths(LooseArchive archive, String absPath) {
		if (absPath == null)
			return;
		archive.setBinariesPath(absPath);
		archive.setResourcesPath(absPath);
	}

	protected void setPaths(LooseArchive archive, IVirtualComponent vc) {
		setPaths(archive, getAbsolutePath(vc));
	}

	protected IProject getProject(String projectName) {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}

	/**
	 * A utility library uses the same URI lookup as a module; its paths come from getAbsolutePath
	 * of the referenced component.
	 */
	protected LooseLibrary createLooseLibrary(IVirtualReference vr) throws CoreException {
		LooseLibrary loose = looseConfigFactory().createLooseLibrary();
		loose.setUri(getUri(vr));
		setPaths(loose, vr.getReferencedComponent());
		return loose;
	}
	
	/**
	 * Resolves where a component's content lives on disk. A binary J2EE archive that is not a web
	 * or connector binary gives its archive file, and a binary web or connector archive gives its
	 * expanded folder under the EAR directory. A non-EAR module that is not single-root gives a
	 * folder under the expanded EAR directory. An EAR or web project gives the module root
	 * reported by the connection, and any other project gives its Java output folder. Otherwise
	 * null is returned.
	 */
	protected String getAbsolutePath(IVirtualComponent component) {
		IProject curProj = component.getProject();
		String curModuleName = (curProj != null) ? curProj.getName() : null;
		boolean isEarProj = JavaEEProjectUtilities.isEARProject(component.getProject());
		if(component.isBinary() && component instanceof J2EEModuleVirtualArchiveComponent) {
			// Binary web and connector modules are expanded below the EAR directory; other binaries use their archive
			if(!WebBinaryComponentHelper.handlesComponent(component) 
					&& !JCABinaryComponentHelper.handlesComponent(component)) {
				J2EEModuleVirtualArchiveComponent j2eeComponent = (J2EEModuleVirtualArchiveComponent)component;
				return getAbsolutePathOfBinaryComponent(j2eeComponent);
			}
			String componentName = component.getName();
			int i = componentName.lastIndexOf(IPath.SEPARATOR);
			// For example, component name lib/web.war with expanded directory D and EAR project
			// Shop gives D/Shop/web.war, joined with the platform separator.
			return expandedEarDirectory+File.separator+earProject.getName()+File.separator+ componentName.substring(i + 1);
		}
		if (!connection.isSingleRootStructure(curModuleName) && !isEarProj) {
			if(isEarProj) {
				IVirtualFolder curVirtualFolder =  component.getRootFolder();
				if(curVirtualFolder != null) {
					IContainer curRootContainer = curVirtualFolder.getUnderlyingFolder();
					return  (curRootContainer==null ? null : curRootContainer.getLocation().toOSString());
				}
				return  (expandedEarDirectory+"/"+component.getName());
			}
			// The component name is joined to the expanded EAR directory with a forward slash on
			// every platform.
			return  (expandedEarDirectory+"/"+component.getName());
		}
		boolean isWebProject = JavaEEProjectUtilities.isDynamicWebProject(curProj);
		String outputPath = null;
		if (isEarProj || isWebProject) {
			// EAR and web projects are resolved by the server connection, not from the workspace.
			outputPath = connection.getProjectModuleRootPath(curModuleName);
		} else if (curProj != null) {
			IJavaProject javaProject = JavaCore.create(curProj);
			if (javaProject != null) {
				IPath outputFolderPath = null;
				try {
					outputFolderPath = javaProject.getOutputLocation();
				} catch (JavaModelException javaModelEx) {
					// A failed lookup is logged and leaves the path null, so setPaths writes no
					// paths for this module.
					WRDWebSpherePlugin.log(IStatus.ERROR, "Failed to locate the output folder for module " + curModuleName, javaModelEx);
				}
				if (outputFolderPath != null) {
					IPath projectPath = curProj.getFullPath();
					// An output location equal to the project path means the classes are built
					// straight into the project root.
					if (outputFolderPath.equals(projectPath)) {
						outputPath = curProj.getLocation().toOSString();
					} else {
						// The output location is workspace-relative, so the project's segments are
						// removed first: project /util with output /util/bin leaves bin, which
						// resolves to that project's bin folder.
						int matchingSegments = projectPath.matchingFirstSegments(outputFolderPath);
						IFolder outputFolder = curProj.getFolder(outputFolderPath.removeFirstSegments(matchingSegments));
						outputPath = outputFolder.getLocation().toOSString();
					}
				}
			}		
		}
		return outputPath;
	}
	
	protected String getAbsolutePath(IJavaProject javaProj) throws CoreException {
			return J2EEProjectUtilities.getRuntimeLocation(javaProj.getProject()).toOSString();
	}

	protected LooseLibrary createLooseLibrary(IFile file) throws CoreException {
		return (LooseLibrary) setPaths(looseConfigFactory().createLooseLibrary(), file);
	}

	protected LooseWARFile createLooseWar(IFile file) throws CoreException {
		return (LooseWARFile) setPaths(looseConfigFactory().createLooseWARFile(), file);
	}

	protected LooseModule createLooseModule(IFile file) throws CoreException {
		return (LooseModule) setPaths(looseConfigFactory().createLooseModule(), file);
	}

	/**
	 * Shared by the IFile-based creators. The URI is just the file name, and both paths are the
	 * file's location in the file system, so lib/a.jar in the workspace gets URI a.jar.
	 */
	protected LooseArchive setPaths(LooseArchive archive, IFile file) {
		archive.setUri(file.getName());
		archive.setBinariesPath(file.getLocation().toOSString());
		archive.setResourcesPath(file.getLocation().toOSString());
		return archive;
	}

	/**
	 * Opens a read-only EAR artifact edit on the EAR project and finds the first module in the
	 * application with the given URI. The edit is disposed before the method returns.
	 */
	public Module getFirstModule(String uri) {
		EARArtifactEdit edit = null;
		try {
			edit = EARArtifactEdit.getEARArtifactEditForRead(earProject);
			return edit.getApplication().getFirstModule(uri);
		} finally {
			edit.dispose();
		}
	}

	/**
	 * Returns true for every resource so the walk enters all folders; only files whose name ends
	 * in .jar are kept, and that check is case-sensitive.
	 */
	public boolean visit(IResourceProxy proxy) throws CoreException {
		if (proxy.getType() == IResource.FILE) {
			if (proxy.getName().endsWith(".jar")) {
				jars.add(proxy.requestResource());
			}
		}
		return true;
	}

	private static String stripSpaces(String serverID) {
		// Removes every space character but no other whitespace, so "my server" becomes
		// "myserver"; a null id gives an empty string.
		return (serverID != null ? serverID.replaceAll(" ","") : "");
	}


}
