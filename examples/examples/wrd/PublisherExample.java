/*
 * Example of the WRD publisher (com.ibm.etools.wrd.websphere.v7): plays the workbench that calls it.
 * It builds an EAR, a WAR and a RAR from the input files beside it, makes a workspace with an EAR
 * project and its web project, registers the connections to the stand-in server of this JVM
 * (server1, publishing exported EARs; server1-loose, running from the workspace), runs the jobs
 * and prints each status and the server's resulting tree.
 *
 * Arguments: [work folder, default target/wrd-example] [input folder, default examples/examples/wrd/input]
 */
package examples.wrd;

import com.ibm.etools.wrd.websphere.v7.ApplicationDelta;
import com.ibm.etools.wrd.websphere.v7.internal.operations.WASPublisherImpl;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.ast.st.jmx.core.internal.WebSphereGenericJmxConnection;
import com.ibm.ws.ast.st.jmx.core.internal.WebSphereJmxConnectionFactory;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Properties;
import java.util.TreeSet;
import java.util.stream.Stream;

import javax.management.ObjectName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

import standin.ApplicationManagement;
import standin.Archives;
import standin.Workbench;

public class PublisherExample {

    /** The server ids of the two connections to the stand-in server. */
    public static final String SERVER = "server1", LOOSE_SERVER = "server1-loose";

    public static void main(String[] args) throws Exception {
        // Made absolute because printTree relativizes the absolute server root against it, and
        // Path.relativize throws IllegalArgumentException when one path is absolute and the other
        // relative.
        File work = new File(args.length > 0 ? args[0] : "target/wrd-example").getAbsoluteFile();
        File input = new File(args.length > 1 ? args[1] : "examples/examples/wrd/input");
        // Clears the previous run's server tree, archives and workspace, so the install and
        // uninstall steps start from an empty server.
        Archives.delete(work);
        // Runs before any publisher call, because those calls reach the server through the
        // connections it registers.
        startServer(new File(work, "server"), new File(work, "wrd"));

        File ear = buildEar(input, new File(work, "archives/DemoApp.ear"));
        File war = buildArchive(new File(input, "extra"), new File(work, "archives/Extra.war"));
        File rar = buildArchive(new File(input, "rar"), new File(work, "archives/DemoRA.rar"));
        IVirtualComponent shop = createWorkspace(input, new File(work, "workspace"), "ShopEAR");
        // The web project is the EAR's only reference, added by createWorkspace.
        IVirtualComponent shopWeb = Workbench.getReferences("ShopEAR")[0].getReferencedComponent();

        WASPublisherImpl publisher = new WASPublisherImpl();
        // The third argument is false here and true in the next call, the forced redeploy of the
        // same EAR.
        print("Publish the EAR file DemoApp.ear", publisher.addArchive(SERVER, ear.getPath(), false, null));
        print("Publish DemoApp.ear again, forced (redeploy)", publisher.addArchive(SERVER, ear.getPath(), true, null));
        print("Add the module Extra.war to DemoApp",
                publisher.addModule(SERVER, "DemoApp", war.getPath(), "Extra.war", "/extra", "default_host", true, null));
        print("Update the module Extra.war of DemoApp", publisher.updateModule(SERVER, "DemoApp", war.getPath(), "Extra.war", "/extra", null));
        printTree(work);
        print("Delete the module Extra.war of DemoApp", publisher.deleteModule(SERVER, "DemoApp", "Extra.war", null));
        print("Uninstall DemoApp by name", publisher.deleteApplication(SERVER, "DemoApp", null));
        // Uninstalls an application that is already removed, so the printed status shows how the
        // publisher answers that case.
        print("Uninstall DemoApp by name again", publisher.deleteApplication(SERVER, "DemoApp", null));

        print("Publish the workspace EAR ShopEAR (exported)", publisher.addApplication(SERVER, shop, false, null));
        ApplicationDelta delta = new ApplicationDelta();
        File web = Workbench.getFolder(shopWeb.getName());
        // Each file is changed on disk in the web project's folder before its entry is added to
        // the delta; the delta paths start with Web.war, the URI the web module was given in the
        // EAR.
        Files.writeString(new File(web, "index.jsp").toPath(), "<html><body><p>Shop, changed</p></body></html>\n");
        delta.getModifiedFiles().add(Workbench.deltaInfo("Web.war/index.jsp", Workbench.getFile(shopWeb, "index.jsp")));
        Files.writeString(new File(web, "new.jsp").toPath(), "<html><body><p>New page</p></body></html>\n");
        delta.getNewFiles().add(Workbench.deltaInfo("Web.war/new.jsp", Workbench.getFile(shopWeb, "new.jsp")));
        // hello.html is removed from disk before it is listed as a deleted file of the delta.
        Files.delete(new File(web, "hello.html").toPath());
        delta.getDeletedFiles().add(Workbench.deltaInfo("Web.war/hello.html", Workbench.getFile(shopWeb, "hello.html")));
        print("Publish the changes of ShopEAR (index.jsp changed, new.jsp new, hello.html deleted)",
                publisher.publishDelta(SERVER, shop, delta, null));
        printTree(work);
        print("Uninstall ShopEAR by component", publisher.deleteApplication(SERVER, shop, null));
        // Publishes the same EAR again, through the connection whose properties ask for running
        // from the workspace resources.
        print("Publish the workspace EAR ShopEAR (loose, running from the workspace)",
                publisher.addApplication(LOOSE_SERVER, shop, false, null));
        print("Install the resource adapter DemoRA.rar", publisher.addResourceAdapter(SERVER, rar.getPath(), null));
        printTree(work);
        print("Uninstall the resource adapter DemoRA", publisher.deleteResourceAdapter(SERVER, "DemoRA", null));
        // Uninstalls the resource adapter a second time, like the repeated application uninstall
        // above.
        print("Uninstall the resource adapter DemoRA again", publisher.deleteResourceAdapter(SERVER, "DemoRA", null));
        printTree(work);
    }

    /**
     * Starts the stand-in server's application management, its profile in serverRoot (unless
     * user.install.root is set), the publisher's state in wrdState (unless wrd.state.location is set),
     * headless, and registers the two connections.
     */
    public static void startServer(File serverRoot, File wrdState) throws Exception {
        // setDefault keeps any value given with -D, so these folders and the headless flag are
        // only defaults.
        setDefault("user.install.root", serverRoot.getAbsolutePath());
        setDefault("wrd.state.location", wrdState.getAbsolutePath());
        setDefault("wrd.headless", "true");
        ApplicationManagement.register();
        WebSphereJmxConnectionFactory.getInstance().put(SERVER, new WebSphereGenericJmxConnection(SERVER, new Properties()));
        Properties loose = new Properties();
        // This property is the only difference between the loose connection and the plain one.
        loose.setProperty("runServerWithWorkspaceResources", "true");
        WebSphereJmxConnectionFactory.getInstance().put(LOOSE_SERVER, new WebSphereGenericJmxConnection(LOOSE_SERVER, loose));
    }

    private static void setDefault(String property, String value) {
        if (System.getProperty(property) == null) {
            System.setProperty(property, value);
        }
    }

    /** Builds the EAR of input/ear with input/web as its module Web.war. */
    public static File buildEar(File input, File ear) throws Exception {
        // Zips input/ear with input/web packed inside it as the entry Web.war.
        Workbench.zip(new File(input, "ear"), Collections.singletonMap("Web.war", new File(input, "web")), ear);
        return ear;
    }

    public static File buildArchive(File folder, File archive) throws Exception {
        // No nested archives: the folder's files alone make up the archive.
        Workbench.zip(folder, Collections.emptyMap(), archive);
        return archive;
    }

    /** Makes the EAR project of that name (from input/ear) with its web project (name + "Web", from input/web, as Web.war). */
    public static IVirtualComponent createWorkspace(File input, File workspace, String earName) throws Exception {
        File earFolder = new File(workspace, earName);
        File webFolder = new File(workspace, earName + "Web");
        // The projects are copies of the input folders, so the later edits in the workspace leave
        // the input unchanged.
        Archives.copy(new File(input, "ear"), earFolder);
        Archives.copy(new File(input, "web"), webFolder);
        IVirtualComponent ear = Workbench.createComponent(earName, earFolder, Workbench.EAR);
        // The web project is referenced as Web.war, the prefix the delta entries in main use.
        Workbench.addReference(ear, Workbench.createComponent(earName + "Web", webFolder, Workbench.WEB), "Web.war");
        return ear;
    }

    private static void print(String job, IStatus status) {
        System.out.println("== " + job);
        // Prints the overall result first, then the message of each child status, skipping empty
        // ones.
        System.out.println((status.isOK() ? "OK     " : "ERROR  ") + status.getMessage());
        for (IStatus line : status.getChildren()) {
            if (!line.getMessage().isEmpty()) {
                System.out.println("       " + line.getMessage());
            }
        }
    }

    private static void printTree(File work) throws Exception {
        // The root comes from user.install.root, which startServer sets unless it was given on the
        // command line.
        Path root = new File(System.getProperty("user.install.root")).toPath();
        System.out.println("-- the server's tree, " + work.toPath().relativize(root) + "/:");
        try (Stream<Path> paths = Files.walk(root)) {
            // Sorting puts the root first, as it is a prefix of every other path, and skip(1)
            // drops it; the method reference turns the stream into an Iterable for the for-each
            // loop.
            for (Path path : (Iterable<Path>) paths.sorted().skip(1)::iterator) {
                // The indent grows two spaces per depth: an entry two levels below the root gets
                // seven spaces, its name is printed with five, and its keys with seven, one step
                // deeper.
                String indent = "   " + "  ".repeat(root.relativize(path).getNameCount());
                System.out.println(indent.substring(2) + path.getFileName() + (Files.isDirectory(path) ? "/" : ""));
                if (path.toString().endsWith(".properties")) {
                    Properties config = new Properties();
                    try (InputStream in = Files.newInputStream(path)) {
                        config.load(in);
                    }
                    for (String key : new TreeSet<>(config.stringPropertyNames())) {
                        // Only these keys are printed, with their paths relative to the work
                        // folder, so their values must be absolute paths like work.
                        if (key.equals("installed.ear.destination") || key.startsWith("loose.")) {
                            System.out.println(indent + key + "=" + work.toPath().relativize(Path.of(config.getProperty(key))));
                        }
                    }
                }
            }
        }
        TreeSet<String> running = new TreeSet<>();
        // Each registered MBean matching the pattern counts as a running application; the TreeSet
        // collects their name key properties sorted and without duplicates.
        for (Object name : AdminServiceFactory.getAdminService().queryNames(new ObjectName("WebSphere:type=Application,*"), null)) {
            running.add(((ObjectName) name).getKeyProperty("name"));
        }
        System.out.println("   running: " + running);
    }
}
