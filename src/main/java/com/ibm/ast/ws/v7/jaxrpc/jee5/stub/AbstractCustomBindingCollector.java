package com.ibm.ast.ws.v7.jaxrpc.jee5.stub;

import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterCommand;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public abstract class AbstractCustomBindingCollector extends AbstractEmitterCommand {

    private final String customBindingProviderPath = "META-INF/services/CustomBindingProvider.xml";
    
    /**
     * Collects a list of urls pointing to jars that will be
     * searched for CustomBindingProvider.xml files.
     * @return  URL[] array of paths that point to jars that contain
     *          a CustomBindingProvider.xml file.
     */
    public URL[] getProviderURLs(IJavaProject javaProject) {
    	List<URL> urlList = new LinkedList<URL>();
		
		// If the classpath cannot be read, an empty array is returned instead of an error.
		try {
			IClasspathEntry[] entries = javaProject.getRawClasspath();
			
			addClasspathEntries(entries, javaProject, urlList);
		}
		catch (JavaModelException ignore) {}
			
			//copy the collected urls into an array
			URL[] urlEntries = new URL[urlList.size()];
			urlList.toArray(urlEntries);
			
			// URLs keep classpath order, and duplicates are not removed.
			return urlEntries;
		}		
    
    /*
     * Handle the classpath entries individually. If they're containers, send
     * them to another method, otherwise add the jar to the urlList if it has
     * the CustomBindingProvider.xml.
     */
    private void addClasspathEntries(IClasspathEntry[] entries, IJavaProject javaProject, List<URL> urlList) {
    	
    	for (IClasspathEntry entry : entries) {
    		int entryKind = entry.getEntryKind();
    		String entryPathString = entry.getPath().toString();
    		
    		if (entryKind == IClasspathEntry.CPE_CONTAINER) {
    			//Only go into the container if it looks like something that will have 
    			//also be defined in an ear or jar. We don't care to collect urls
    			//from the J2SE library.
    			if ("org.eclipse.jst.j2ee.internal.web.container".equals(entryPathString)
    					|| "org.eclipse.jst.j2ee.internal.module.container".equals(entryPathString)
    					|| "org.eclipse.jdt.USER_LIBRARY".equals(entry.getPath().segment(0))) {
    				addContainerClasspathEntries(entry, javaProject, urlList);
    			}
    		} else {
    			IClasspathEntry resolvedEntry = JavaCore.getResolvedClasspathEntry(entry);
    			if (resolvedEntry == null)
    				continue;
    			IPath resolvedEntryPath = resolvedEntry.getPath();
    			// A workspace-relative path needs at least a project segment and a file name
    			// before it can name a workspace file. A single-segment path is left as it is.
    			if (resolvedEntryPath.getDevice() == null && resolvedEntryPath.segmentCount() > 1) {
					// entry path does not have device so it is workspace relative
					IFile iJarFile = ResourcesPlugin.getWorkspace().getRoot().getFile(
							resolvedEntryPath);
					// If the file is not in the workspace, the path is kept and read as a file
					// system path.
					if (iJarFile.exists()) {
						// if the resolved path exists in the workspace then change path to full path string
						resolvedEntryPath = iJarFile.getLocation();
					}
				}
    			JarFile jarFile = null;
    			try {
    				// Folders, missing files and non-jar files fail here or in the JarFile
    				// constructor, so they are skipped without being added.
    				java.io.File file = resolvedEntryPath.toFile();
					jarFile = new JarFile(file);
					JarEntry jarEntry = jarFile.getJarEntry(customBindingProviderPath);
					if (jarEntry != null) {
						// The URL points to the jar itself, not to the provider entry inside it.
						URL entryURL = file.toURI().toURL();
						urlList.add(entryURL);
					}
				} catch (Exception ignore) { // ignore exceptions - if there is a problem
											 // then the entry is not added to url list
				} finally {
					// Closing in finally releases the jar handle even when the lookup or URL
					// conversion throws.
					if (jarFile != null)
						try {
							jarFile.close();
						} catch (IOException ignore) { }
				}
    		}
    	}
    }
    
    /*
     * Handle the container classpath entries individually. Send them back
     * to the *entry* method.
     */
    private void addContainerClasspathEntries(IClasspathEntry containerEntry, IJavaProject javaProject, List<URL> urlList) {
    	
    	try {
    		IClasspathContainer container = JavaCore.getClasspathContainer(containerEntry.getPath(), javaProject);
    		// A container that cannot be resolved adds nothing.
    		if (container == null)
    			return;
    		IClasspathEntry[] entries = container.getClasspathEntries();
    		
    		addClasspathEntries(entries, javaProject, urlList);
		} catch (JavaModelException ignore) {}
    	
    }
}
