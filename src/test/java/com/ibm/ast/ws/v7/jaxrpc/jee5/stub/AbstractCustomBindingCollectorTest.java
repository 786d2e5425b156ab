/*
 * Starts an OSGi framework holding an Eclipse workspace under a fresh temporary directory, then
 * checks that the look-up returns three jar URLs in a fixed order: one outside the workspace, one
 * in the Emitter project's lib folder and one from a user library.
 */
package com.ibm.ast.ws.v7.jaxrpc.jee5.stub;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.osgi.framework.launch.Framework;

import examples.bindings.CustomBindingProvidersExample;

/** The provider look-up of an emitter command, in a started Eclipse workspace. */
public class AbstractCustomBindingCollectorTest {

    @Test
    public void findsTheJarsHoldingTheProviderFileTheWorkspaceJarByItsLocationAndThoseOfAUserLibrary() throws Exception {
        File work = Files.createTempDirectory("bindings").toFile();
        Framework framework = CustomBindingProvidersExample.startWorkspace(new File(work, "workspace"), new File(work, "osgi"));
        try {
            assertArrayEquals(new URL[] { new File(work, "jars/outside.jar").toURI().toURL(),
                    new File(work, "workspace/Emitter/lib/inside.jar").toURI().toURL(),
                    new File(work, "jars/library.jar").toURI().toURL() },
                    CustomBindingProvidersExample.providerURLs(work));
        } finally {
            // Stopping runs asynchronously, so waitForStop(0) waits with no time limit until the
            // framework is down.
            framework.stop();
            framework.waitForStop(0);
        }
    }
}
