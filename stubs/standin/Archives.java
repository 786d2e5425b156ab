/*
 * Part of the stand-in application server (not the product's code): expands the archives it
 * installs (an EAR with its web and connector modules as folders), copies and deletes folders.
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Archives {

    /** Expands the archive into the folder; with modules, the .war and .rar entries at its root too. */
    public static void expand(File archive, File folder, boolean modules) throws IOException {
        try (InputStream in = new FileInputStream(archive)) {
            expand(in, folder, modules);
        }
    }

    private static void expand(InputStream archive, File folder, boolean modules) throws IOException {
        ZipInputStream in = new ZipInputStream(archive);
        folder.mkdirs();
        for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
            File target = new File(folder, entry.getName());
            if (entry.isDirectory()) {
                target.mkdirs();
            } else if (modules && isModule(entry.getName())) {
                expand(new ByteArrayInputStream(in.readAllBytes()), target, false);
            } else {
                target.getParentFile().mkdirs();
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static boolean isModule(String entryName) {
        return entryName.indexOf('/') < 0 && (entryName.endsWith(".war") || entryName.endsWith(".rar"));
    }

    /** Copies the file, or the folder with all it holds, to the target. */
    public static void copy(File source, File target) throws IOException {
        Path from = source.toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path to = target.toPath().resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(to);
                } else {
                    Files.createDirectories(to.getParent());
                    Files.copy(path, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Deletes the file, or the folder with all it holds; nothing when it does not exist. */
    public static void delete(File file) throws IOException {
        if (!file.exists()) {
            return;
        }
        try (Stream<Path> paths = Files.walk(file.toPath())) {
            for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(path);
            }
        }
    }
}
