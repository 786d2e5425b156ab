/*
 * Stand-in of the Eclipse workbench with WTP (not Eclipse's code): the workspace projects that
 * rapid deployment publishes, each a folder on disk holding its component's content (single
 * root), an EAR project referencing its module projects. Projects, folders and files are proxies
 * of the core.resources interfaces answering what the publisher asks of them.
 */
package standin;

import com.ibm.etools.wrd.websphere.v7.ApplicationDeltaInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

public class Workbench {

    /** Kinds of project. */
    public static final String EAR = "ear", WEB = "web";

    private static final Map<String, Project> PROJECTS = new HashMap<>();

    static {
        // what the EMF XMI plug-in's plugin.xml registers in Eclipse
        Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl());
    }

    private record Project(File folder, String kind, List<IVirtualReference> references) {
    }

    private record Component(String getName, IProject getProject, IVirtualFolder getRootFolder, boolean isBinary)
            implements IVirtualComponent {
    }

    private record Reference(IVirtualComponent getReferencedComponent, IVirtualComponent getEnclosingComponent,
            String getArchiveName, IPath getRuntimePath) implements IVirtualReference {
    }

    private record DeltaInfo(String getEarPath, IFile getDeltaFile) implements ApplicationDeltaInfo {
    }

    /** Creates the project of that name and kind, over the folder, and returns its component. */
    public static synchronized IVirtualComponent createComponent(String name, File folder, String kind) {
        IProject project = (IProject) resource(name, folder, IProject.class);
        IVirtualFolder root = new IVirtualFolder() {
            public IContainer getUnderlyingFolder() {
                return project;
            }

            public IVirtualFile getFile(String path) {
                IFile file = (IFile) resource(name, new File(folder, path), IFile.class);
                return () -> file;
            }
        };
        IVirtualComponent component = new Component(name, project, root, false);
        PROJECTS.put(name, new Project(folder.getAbsoluteFile(), kind, new ArrayList<>()));
        return component;
    }

    /** Makes the EAR component contain the module component under the archive name. */
    public static synchronized void addReference(IVirtualComponent ear, IVirtualComponent module, String archiveName) {
        PROJECTS.get(ear.getName()).references().add(new Reference(module, ear, archiveName, Path.ROOT));
    }

    /** The component's file at the path (which need not exist). */
    public static IFile getFile(IVirtualComponent component, String path) {
        return component.getRootFolder().getFile(path).getUnderlyingFile();
    }

    /** A change of the workspace as the WRD workspace monitor reports it. */
    public static ApplicationDeltaInfo deltaInfo(String earPath, IFile file) {
        return new DeltaInfo(earPath, file);
    }

    public static synchronized String getKind(IProject project) {
        Project p = project == null ? null : PROJECTS.get(project.getName());
        return p == null ? null : p.kind();
    }

    public static synchronized File getFolder(String projectName) {
        return PROJECTS.get(projectName).folder();
    }

    public static synchronized IVirtualReference[] getReferences(String projectName) {
        return PROJECTS.get(projectName).references().toArray(new IVirtualReference[0]);
    }

    /** Zips the folder, plus each nested folder zipped as an archive of that name, into the archive file. */
    public static void zip(File folder, Map<String, File> nested, File archive) throws IOException {
        archive.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            addFolder(out, folder, "");
            for (Map.Entry<String, File> module : nested.entrySet()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream moduleOut = new ZipOutputStream(bytes)) {
                    addFolder(moduleOut, module.getValue(), "");
                }
                out.putNextEntry(new ZipEntry(module.getKey()));
                out.write(bytes.toByteArray());
                out.closeEntry();
            }
        }
    }

    private static void addFolder(ZipOutputStream out, File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                addFolder(out, file, prefix + file.getName() + "/");
            } else {
                out.putNextEntry(new ZipEntry(prefix + file.getName()));
                Files.copy(file.toPath(), out);
                out.closeEntry();
            }
        }
    }

    private static Object resource(String project, File file, Class<?> type) {
        return Proxy.newProxyInstance(Workbench.class.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            switch (method.getName()) {
            case "getName":
                return type == IProject.class ? project : file.getName();
            case "getLocation":
                return Path.fromOSString(file.getAbsolutePath());
            // Existence is read from disk at each call. Eclipse answers from its workspace tree,
            // which misses files changed outside the workbench until a refresh.
            case "exists":
            case "isAccessible":
                return file.exists();
            case "getType":
                return type == IProject.class ? IResource.PROJECT : IResource.FILE;
            case "getFileExtension":
                int dot = file.getName().lastIndexOf('.');
                return dot < 0 ? null : file.getName().substring(dot + 1);
            // No markers are ever found here, whereas Eclipse returns the problem and other
            // markers set on the resource.
            case "findMarkers":
                return new IMarker[0];
            // Equality is by identity here, so two handles that getFile makes for the same path
            // are unequal; Eclipse resource handles are equal when their paths match.
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return type.getSimpleName() + " " + file;
            // Any other method throws here, where Eclipse's resources answer the whole interface.
            default:
                throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName());
            }
        });
    }
}
