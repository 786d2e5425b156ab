/*
 * Example of the custom binding provider look-up of the web-service emitter commands
 * (com.ibm.ast.ws.v7.jaxrpc.jee5.stub.AbstractCustomBindingCollector): plays the workbench that runs
 * them. It starts the Eclipse platform of the class path in an OSGi framework (Atomos), creates a
 * Java project whose class path holds three jars it writes (one with
 * META-INF/services/CustomBindingProvider.xml outside the workspace, one with it inside the project
 * given by its workspace path, one without it) and the user library Prov holding a fourth jar with it,
 * and prints the provider URLs the collector finds.
 *
 * Arguments: [work folder, default target/bindings-example]
 */
package examples.bindings;

import com.ibm.ast.ws.v7.jaxrpc.jee5.stub.AbstractCustomBindingCollector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.apache.felix.atomos.Atomos;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;

import standin.Archives;

public class CustomBindingProvidersExample {

    /** An emitter command: its base looks the providers up. */
    static class EmitterCommand extends AbstractCustomBindingCollector {
    }

    public static void main(String[] args) throws Exception {
        // The default folder is relative to the working directory. Making it absolute keeps the
        // jar paths absolute, which JDT library entries and the user library archive path need.
        File work = new File(args.length > 0 ? args[0] : "target/bindings-example").getAbsoluteFile();
        // Each run starts without the old workspace, because creating the Emitter or Util project
        // fails when it already exists.
        Archives.delete(work);
        Framework framework = startWorkspace(new File(work, "workspace"), new File(work, "osgi"));
        try {
            for (URL url : providerURLs(work)) {
                System.out.println(url);
            }
        } finally {
            framework.stop();
            // Zero waits without a time limit, so main returns only after the framework and its
            // workspace have stopped.
            framework.waitForStop(0);
        }
    }

    /** The provider URLs of a Java project on the three jars, the user library and a project, made in a started workspace. */
    public static URL[] providerURLs(File work) throws Exception {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Emitter");
        // The project must exist and be open before its description can be read and given the Java
        // nature.
        project.create(null);
        project.open(null);
        IProjectDescription description = project.getDescription();
        description.setNatureIds(new String[] { JavaCore.NATURE_ID });
        project.setDescription(description, null);

        File jars = new File(work, "jars");
        jars.mkdirs();
        File outside = new File(jars, "outside.jar");
        File plain = new File(jars, "plain.jar");
        File library = new File(jars, "library.jar");
        Files.write(outside.toPath(), jar(true));
        Files.write(plain.toPath(), jar(false));
        Files.write(library.toPath(), jar(true));
        // The user library Prov is a JDT instance preference holding its archive list. It is set
        // before the container entry below is resolved.
        InstanceScope.INSTANCE.getNode(JavaCore.PLUGIN_ID).put(JavaCore.PLUGIN_ID + ".userLibrary.Prov",
                "<userlibrary systemlibrary=\"false\" version=\"2\"><archive path=\"" + library.getPath() + "\"/></userlibrary>");
        // Util is created but never opened and holds no jar. It is only the target of the project
        // entry.
        ResourcesPlugin.getWorkspace().getRoot().getProject("Util").create(null);
        project.getFolder("lib").create(true, true, null);
        // This jar lies in the workspace, so its entry below uses the workspace path
        // /Emitter/lib/inside.jar rather than a file system path.
        IFile inside = project.getFile("lib/inside.jar");
        inside.create(new ByteArrayInputStream(jar(true)), true, null);

        IJavaProject javaProject = JavaCore.create(project);
        javaProject.setRawClasspath(new IClasspathEntry[] {
                JavaCore.newLibraryEntry(new Path(outside.getPath()), null, null),
                JavaCore.newLibraryEntry(inside.getFullPath(), null, null),
                JavaCore.newLibraryEntry(new Path(plain.getPath()), null, null),
                JavaCore.newContainerEntry(new Path(JavaCore.USER_LIBRARY_CONTAINER_ID).append("Prov")),
                JavaCore.newProjectEntry(new Path("/Util")) }, null);
        return new EmitterCommand().getProviderURLs(javaProject);
    }

    /** The bytes of a jar holding a text file, and the provider file if asked. */
    static byte[] jar(boolean provider) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The try closes the jar stream before toByteArray, and closing writes the zip central
        // directory. Bytes taken inside the block would not be a complete jar.
        try (JarOutputStream jar = new JarOutputStream(bytes)) {
            entry(jar, "example/Binding.txt", "a binding\n");
            if (provider) {
                entry(jar, "META-INF/services/CustomBindingProvider.xml", "<customBindingProvider/>\n");
            }
        }
        return bytes.toByteArray();
    }

    private static void entry(JarOutputStream jar, String name, String content) throws IOException {
        jar.putNextEntry(new ZipEntry(name));
        jar.write(content.getBytes("UTF-8"));
        jar.closeEntry();
    }

    /** The plug-ins started after the rest of the platform. */
    static final List<String> LAST = Arrays.asList("org.eclipse.core.resources", "org.eclipse.jdt.core");

    /**
     * Starts the bundles of the class path in an OSGi framework, the workspace in the given folder:
     * the Eclipse platform and declarative services, then the resources and Java plug-ins.
     */
    public static Framework startWorkspace(File workspace, File storage) throws Exception {
        Map<String, String> config = new HashMap<String, String>();
        config.put("osgi.instance.area", workspace.toURI().toString());
        config.put("org.osgi.framework.storage", storage.getPath());
        config.put("org.osgi.framework.storage.clean", "onFirstInit");
        Framework framework = Atomos.newAtomos().newFramework(config);
        framework.start();
        BundleContext context = framework.getBundleContext();
        for (Bundle bundle : context.getBundles()) {
            // String.valueOf turns a missing symbolic name into "null", so the name tests below do
            // not throw.
            String name = String.valueOf(bundle.getSymbolicName());
            // Fragments are skipped because OSGi does not start them. Jetty bundles stay stopped,
            // and Felix SCR is started for declarative services.
            if (bundle.getHeaders().get("Fragment-Host") == null && !LAST.contains(name)
                    && (name.startsWith("org.eclipse.") && !name.startsWith("org.eclipse.jetty") || name.equals("org.apache.felix.scr"))) {
                bundle.start();
            }
        }
        // Resources and JDT core start after the other platform bundles, resources first, in the
        // order of LAST.
        for (String name : LAST) {
            for (Bundle bundle : context.getBundles()) {
                if (name.equals(bundle.getSymbolicName())) {
                    bundle.start();
                }
            }
        }
        return framework;
    }
}
