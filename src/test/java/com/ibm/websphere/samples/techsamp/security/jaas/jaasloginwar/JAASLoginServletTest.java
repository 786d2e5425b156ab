/*
 * Posts a user name and password to the JAAS login servlet and checks the page. On success it
 * shows the subject's principal and credential and the principal the EJB saw; on failure it shows
 * the authentication error.
 */
package com.ibm.websphere.samples.techsamp.security.jaas.jaasloginwar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.websphere.samples.SampleWeb;

/** The JAAS login sample over HTTP: the WSLogin configuration, the subject and the EJB's caller. */
public class JAASLoginServletTest {

    @BeforeClass
    public static void startServer() throws Exception {
        SampleWeb.start();
    }

    @Test
    public void showsThePrincipalsCredentialsAndTheEjbsCaller() throws Exception {
        assertTrue(new SampleWeb().get("/JAASLogin.html", "en-US").contains("action=\"JAASLoginServlet\""));
        // alice with alice123 is a valid login, and the EJB must then see alice as its caller.
        String page = new SampleWeb().post("/JAASLoginServlet", "en-US", "username", "alice", "password", "alice123");
        assertTrue(page.contains("Principal: alice"));
        assertTrue(page.contains("Credential: WSCredential[securityName=alice, realmName=standinRealm"));
        assertTrue(page.contains("The EJB was called by the principal alice"));
        assertFalse(page.contains("Error:"));
    }

    @Test
    public void refusesAWrongPasswordAndAnUnknownUser() throws Exception {
        // A known user with another user's password fails with the same reason as an unknown one.
        assertTrue(new SampleWeb().post("/JAASLoginServlet", "en-US", "username", "alice", "password", "bob456")
                .contains("Error: Authentication failed for user alice: unknown user or wrong password"));
        // For the unknown user only the message prefix is checked.
        assertTrue(new SampleWeb().post("/JAASLoginServlet", "en-US", "username", "nobody", "password", "x")
                .contains("Error: Authentication failed for user nobody"));
    }
}
