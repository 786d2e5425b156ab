/*
 * Starts the WorkArea client in a separate JVM, feeds its menu through standard input and checks
 * what it printed. launch writes the whole input and closes the stream. It then reads output until
 * end of stream or a size cap, waits for exit and demands status 1.
 */
package com.ibm.websphere.samples.workarea.companycontextclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The WorkArea client menu, run through the stand-in client launcher with piped input. */
public class J2EEClientTest {

    /** More output than the client prints for its input: it loops. */
    private static final int LIMIT = 1 << 20;

    /** Runs the client in its own process; returns what it printed. It ends with exit status 1. */
    private static String launch(String input) throws Exception {
        // The child uses this JVM's java binary and class path. Stderr is merged so one stream is
        // read and error text lands in the checked output.
        Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java", "-cp",
                System.getProperty("java.class.path"), "standin.ClientLauncher", J2EEClient.class.getName())
                .redirectErrorStream(true).start();
        // Closing standard input after the write gives the client end of input, which ends its
        // menu loop.
        try (OutputStream in = process.getOutputStream()) {
            in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try (InputStream out = process.getInputStream()) {
            byte[] buffer = new byte[8192];
            // read blocks until data arrives or returns -1 at end of stream. The size check stops
            // a client that keeps printing.
            for (int n; printed.size() < LIMIT && (n = out.read(buffer)) > 0;) {
                printed.write(buffer, 0, n);
            }
        }
        if (printed.size() >= LIMIT) {
            // Reaching 1 << 20 = 1,048,576 bytes means the client is looping, so it is killed and
            // the assertion below fails.
            process.destroyForcibly();
        }
        String output = printed.toString(StandardCharsets.UTF_8);
        // The && skips waitFor after a kill. exitValue below throws unless the process has ended,
        // which this assertion ensures first.
        assertTrue("the client did not end", printed.size() < LIMIT && process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(output, 1, process.exitValue());
        return output;
    }

    @Test
    public void menuCarriesTheWorkAreasToTheBean() throws Exception {
        // 99 is rejected as no valid choice. The input ends after the last line, so the client
        // exits through end of input.
        String output = launch("3\n7\n99\n11\n12\n13\n");
        assertTrue(output, output.contains("The value: 99 is not a valid choice!"));
        assertTrue(output, output.contains("Bean: read from the imported WorkArea \"J2EEClient\": company London_Sales, priority Gold"));
        assertTrue(output, output.contains("Bean: could not set into the imported WorkArea: com.ibm.websphere.workarea.NotOriginator"));
        assertTrue(output, output.contains("Bean: could not change the company set by the client: com.ibm.websphere.workarea.PropertyReadOnly"));
        assertTrue(output, output.contains("Bean: changed the priority in its own WorkArea to Platinum"));
        assertTrue(output, output.contains("Bean: completed its own WorkArea; the priority is Gold again"));
        assertTrue(output, output.contains("UserWorkArea Partition:\n       \"company\"/\"London_Sales\" \"priority\"/\"Gold\""));
        assertTrue(output, output.contains("SamplePartition Partition:\n       \"company\"/\"London_Sales\" \"priority\"/\"Gold\""));
        assertTrue(output, output.contains("End of Sample Description"));
        // The exit banner must be the last thing printed.
        assertTrue(output, output.endsWith("Exiting the WorkArea Sample:::::::::::::::::::::::::\n"));
    }

    @Test
    public void endOfInputExits() throws Exception {
        // After a single choice the client still reports the bean call and then exits at end of
        // input.
        String output = launch("11\n");
        assertTrue(output, output.contains("Invoked the Bean!"));
        assertTrue(output, output.endsWith("Exiting the WorkArea Sample:::::::::::::::::::::::::\n"));
    }
}
