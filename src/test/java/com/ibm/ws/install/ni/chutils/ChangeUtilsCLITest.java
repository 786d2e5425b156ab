/*
 * Runs the chutils command-line mains on a small install tree, built afresh in a temporary folder
 * before each test, and checks owners, groups and POSIX modes afterwards together with the
 * captured stdout and stderr. ChangeUtilsCLI.main runs in process with System.out and System.err
 * swapped for buffers, while ChangeUtilsStdCLI runs in a child JVM whose working directory is
 * instutils. The tree has a root with a space in its name, the directories instutils, lib and bin,
 * a jar, a shell script, and a symbolic link in lib to a file outside the root, so tests can check
 * that the link itself changes but its target never does.
 */
package com.ibm.ws.install.ni.chutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The chutils mains on a small install tree (run as root; user nobody and group nogroup exist). */
public class ChangeUtilsCLITest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Recreated by makeTree before every test.
     */
    private Path root, instutils, lib, jar, bin, script, link, outside;
    /**
     * The output of the last cli or stdCli call; each call overwrites both.
     */
    private String out, err;

    @Before
    public void makeTree() throws Exception {
        // The space in the name tests how a split install location is joined back together.
        root = tmp.newFolder("my was").toPath();
        instutils = Files.createDirectory(root.resolve("instutils"));
        lib = Files.createDirectory(root.resolve("lib"));
        jar = Files.writeString(lib.resolve("a.jar"), "jar");
        bin = Files.createDirectory(root.resolve("bin"));
        script = Files.writeString(bin.resolve("startServer.sh"), "#!/bin/sh");
        outside = Files.writeString(tmp.getRoot().toPath().resolve("outside.txt"), "not ours");
        // The target lies outside the root, so any change to outside.txt would mean the link was
        // followed.
        link = Files.createSymbolicLink(lib.resolve("link.jar"), outside);
        // Starting modes: root, instutils and lib rwxr-xr-x, jar and outside rw-------, bin and
        // script rwx------; the expected modes in the tests derive from these.
        for (Path p : new Path[] {root, instutils, lib}) {
            chmod(p, "rwxr-xr-x");
        }
        chmod(jar, "rw-------");
        chmod(bin, "rwx------");
        chmod(script, "rwx------");
        chmod(outside, "rw-------");
    }

    private static void chmod(Path p, String perms) throws Exception {
        Files.setPosixFilePermissions(p, PosixFilePermissions.fromString(perms));
    }

    private static PosixFileAttributes attrs(Path p) throws Exception {
        // NOFOLLOW_LINKS makes the link report its own owner, group and mode rather than those of
        // outside.txt.
        return Files.readAttributes(p, PosixFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
    }

    private static String perms(Path p) throws Exception {
        return PosixFilePermissions.toString(attrs(p).permissions());
    }

    private void cli(String... args) {
        PrintStream oldOut = System.out, oldErr = System.err;
        ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
        System.setOut(new PrintStream(o, true));
        System.setErr(new PrintStream(e, true));
        // The streams are restored in finally, so a throwing main does not leave the test's output
        // captured.
        try {
            ChangeUtilsCLI.main(args);
        } finally {
            System.setOut(oldOut);
            System.setErr(oldErr);
        }
        out = o.toString();
        err = e.toString();
    }

    /** The standalone main in its own JVM, run from instutils/ since its location is always ../ */
    private void stdCli(String... args) throws Exception {
        // The child uses this JVM's java binary and classpath, so it loads the same classes.
        List<String> cmd = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                ChangeUtilsStdCLI.class.getName()));
        cmd.addAll(Arrays.asList(args));
        File errFile = tmp.newFile();
        // stderr goes to a file and stdout is read to the end before waitFor, so the child cannot
        // block on a full pipe.
        Process p = new ProcessBuilder(cmd).directory(instutils.toFile()).redirectError(errFile).start();
        out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        err = Files.readString(errFile.toPath());
    }

    private String location() {
        return "-installlocation=" + root;
    }

    @Test
    public void setOwnerChangesWholeTreeAndNoLinkTarget() throws Exception {
        // As the launcher passes it: command name first, a quoted path split by the shell at its space
        String[] path = location().split(" ");
        // Splitting at the space gives "-installlocation='…/my" and "was'", the arguments a shell
        // passes for a quoted path split at its space, after the command name.
        cli("chutils", path[0].replace("=", "='"), path[1] + "'", "-setowner=nobody");
        // These seven paths match the "7 files and directories changed" count; outside.txt is not
        // among them.
        for (Path p : new Path[] {root, instutils, lib, jar, bin, script, link}) {
            assertEquals(p.toString(), "nobody", attrs(p).owner().getName());
            assertEquals("root", attrs(p).group().getName());
        }
        assertEquals("root", attrs(outside).owner().getName());
        assertTrue(out, out.contains("Initializing...\nExecuting...\nchutils completed: 7 files and directories changed."));
        assertEquals("", err);
    }

    @Test
    public void setGroupChangesWholeTree() throws Exception {
        cli(location(), "-setgroup=nogroup");
        for (Path p : new Path[] {root, instutils, lib, jar, bin, script, link}) {
            assertEquals(p.toString(), "nogroup", attrs(p).group().getName());
            assertEquals("root", attrs(p).owner().getName());
        }
        assertTrue(out, out.contains("7 files and directories changed."));
    }

    @Test
    public void grp2ownerGivesGroupTheOwnerBitsAndDebugListsChanges() throws Exception {
        // grp2owner copies the owner bits to the group: jar rw------- becomes rw-rw----, root
        // rwxr-xr-x becomes rwxrwxr-x, and the other bits stay.
        cli(location(), "-setmod=grp2owner", "-debug");
        assertEquals("rw-rw----", perms(jar));
        assertEquals("rwxrwx---", perms(bin));
        assertEquals("rwxrwx---", perms(script));
        assertEquals("rwxrwxr-x", perms(root));
        assertEquals("rw-------", perms(outside));
        assertTrue(out, out.contains("Changed " + jar + " (root:root rw-rw----)"));
        // -debug prints one "Changed" line per changed path, and both the lines and the summary
        // count six.
        assertEquals(out, 6, out.split("\nChanged ").length - 1);
        assertTrue(out, out.contains("6 files and directories changed."));
    }

    @Test
    public void resetGives755ToDirectoriesAndExecutablesAnd644ToOtherFiles() throws Exception {
        // lib is opened to rwxrwxrwx first so reset has something to undo on a directory.
        chmod(lib, "rwxrwxrwx");
        cli(location(), "-setmod=reset");
        assertEquals("rwxr-xr-x", perms(lib));
        assertEquals("rwxr-xr-x", perms(bin));
        assertEquals("rwxr-xr-x", perms(script));
        assertEquals("rw-r--r--", perms(jar));
        assertEquals("rw-------", perms(outside));
        assertFalse(out, out.contains("Changed"));
        // Four changes: lib 777 and bin 700 go to 755, the executable script 700 goes to 755, jar
        // 600 goes to 644; root and instutils are already 755. Without -debug no Changed lines
        // appear.
        assertTrue(out, out.contains("4 files and directories changed."));
    }

    @Test
    public void patchpermKeepsTheGrp2ownerSchemeOfTheRoot() throws Exception {
        // Giving the root the grp2owner form makes patchperm apply grp2owner to the tree, so lib
        // goes from rwxr-xr-x to rwxrwxr-x.
        chmod(root, "rwxrwxr-x");
        cli(location(), "-setmod=patchperm");
        assertEquals("rw-rw----", perms(jar));
        assertEquals("rwxrwx---", perms(bin));
        assertEquals("rwxrwxr-x", perms(lib));
    }

    @Test
    public void standalonePatchpermResetsTheTreeAboveItsWorkingDirectory() throws Exception {
        // No -installlocation: the tree is the parent of instutils, whose root is rwxr-xr-x, so
        // patchperm resets; only jar, bin and script differ from the reset modes, giving three
        // changes.
        stdCli("chutils", "-setmod=patchperm");
        assertEquals("rw-r--r--", perms(jar));
        assertEquals("rwxr-xr-x", perms(bin));
        assertEquals("rwxr-xr-x", perms(script));
        assertTrue(out, out.contains("Executing...\nchutils completed: 3 files and directories changed."));
        assertEquals("", err);
    }

    @Test
    public void standaloneRefusesSetownerWithItsOwnHelp() throws Exception {
        // The standalone main accepts only -setmod=patchperm, -debug and -help; it reports
        // -setowner, prints its own usage and changes nothing.
        stdCli("-setowner=nobody", "-setmod=patchperm");
        assertEquals("Invalid parameter: -setowner\n", err);
        assertTrue(out, out.contains("Usage: chutils [-setmod=patchperm] [-debug] [-help]"));
        assertEquals("root", attrs(jar).owner().getName());
        assertEquals("rw-------", perms(jar));
    }

    @Test
    public void helpPrintsUsage() {
        cli("-help");
        assertTrue(out, out.startsWith("Usage: chutils [-installlocation=<directory>]"));
        assertTrue(out, out.contains("-setmod=patchperm"));
        // No arguments at all prints the same usage as -help.
        cli();
        assertTrue(out, out.startsWith("Usage: chutils [-installlocation=<directory>]"));
    }

    @Test
    public void badParametersPrintTheirErrorThenHelpAndChangeNothing() throws Exception {
        // Each case is a space-separated argument string and its exact stderr: an invalid value
        // and an unknown parameter in one call both report, in order; a repeated parameter, a
        // value on a flag, an empty value and a missing dash each fail.
        String[][] cases = {
            {"-setmod=foo -bogus", "Invalid value foo for parameter -setmod\nInvalid parameter: -bogus\n"},
            {"-setmod=reset -setmod=reset", "Duplicate parameter: -setmod=reset\n"},
            {"-debug=yes", "Invalid parameter: -debug=yes\n"},
            {"-setowner=", "Parameter -setowner needs a value\n"},
            {"setowner=nobody", "Invalid parameter: setowner=nobody\n"},
        };
        for (String[] c : cases) {
            List<String> args = new ArrayList<>(Arrays.asList(c[0].split(" ")));
            // The valid location goes first, so only the case's own arguments cause the failure.
            args.add(0, location());
            cli(args.toArray(new String[0]));
            assertEquals(c[0], c[1], err);
            assertTrue(c[0], out.contains("Usage: chutils [-installlocation=<directory>]"));
            assertFalse(c[0], out.contains("Executing..."));
        }
        assertEquals("rw-------", perms(jar));
    }

    @Test
    public void badLocationOrUnknownPrincipalFailsBeforeExecuting() throws Exception {
        // The last element of each row is the expected stderr and the elements before it are the
        // arguments; copyOf drops that last element.
        String[][] cases = {
            {"-installlocation=" + root.resolve("none"), "The install location " + root.resolve("none") + " is not a directory.\n"},
            {"-installlocation=" + jar, "The install location " + jar + " is not a directory.\n"},
            {location(), "-setowner=nosuchuser", "Unknown user: nosuchuser\n"},
            {location(), "-setgroup=nosuchgroup", "Unknown group: nosuchgroup\n"},
        };
        for (String[] c : cases) {
            cli(Arrays.copyOf(c, c.length - 1));
            assertEquals(c[c.length - 1], err);
            // These failures are found after Initializing... and before Executing..., so nothing
            // runs.
            assertTrue(out, out.endsWith("Initializing...\nchutils failed; see the messages above.\n"));
        }
        assertEquals("root", attrs(jar).owner().getName());
    }
}
