/*
 * Requests the BeenThere servlet on the shared embedded server and checks its page text. It looks
 * at the node/server/process line, one table row per bean call and the optional statistics column.
 * It also checks the messages for weights and for a non-numeric count.
 */
package com.ibm.websphere.samples.beenthere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.websphere.samples.SampleWeb;

/** The BeenThere sample over HTTP on the stand-alone stand-in server. */
public class BeenThereServletTest {

    /**
     * The server runs inside the test JVM, so the page must report this process's id.
     */
    private static final String PID = String.valueOf(ProcessHandle.current().pid());

    @BeforeClass
    public static void startServer() throws Exception {
        // start is synchronized and reuses a server that is already running, so every test class
        // can call it.
        SampleWeb.start();
    }

    @Test
    public void callsTheEjbCountTimesAndShowsStatistics() throws Exception {
        String page = new SampleWeb().get("/BeenThere?count=3", "en-US");
        assertTrue(page.contains("Node: localhostNode01, server: server1, process id: " + PID));
        // Splitting on the row text yields one more piece than there are rows, since the page goes
        // on after the last row. A row ending in </tr> means no statistics cell follows.
        assertEquals(3, page.split("<td>localhostNode01</td><td>server1</td><td>" + PID + "</td></tr>").length - 1);
        assertFalse(page.contains("Total execution time"));

        page = new SampleWeb().get("/BeenThere?count=2&stats=true", "en-US");
        // With stats=true each row goes on with another cell, so the pattern ends in <td> instead.
        assertEquals(2, page.split("<td>localhostNode01</td><td>server1</td><td>" + PID + "</td><td>").length - 1);
        assertTrue(page.contains("Total execution time: "));
        assertFalse(page.contains("Message:"));
    }

    @Test
    public void weightsOfAStandAloneServerShowTheNoDeploymentManagerMessage() throws Exception {
        String page = new SampleWeb().get("/BeenThere?weights=true", "en-US");
        assertTrue(page.contains("Message: A WebSphere failure occurred attempting to create an AdminClient instance for the WebSphere Deployment Manager process."));
        assertFalse(page.contains("<h2>Servlet</h2>"));
    }

    @Test
    public void aCountThatIsNoNumberIsAnsweredWithTheSampleMessage() throws Exception {
        assertTrue(new SampleWeb().get("/BeenThere?count=x", "en-US")
                .contains("Message: A numerical value must be entered for the number of bean iterations.  The value [x] is not valid."));
    }
}
