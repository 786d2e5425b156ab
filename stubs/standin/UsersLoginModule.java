/*
 * Stand-in of WebSphere's WSLogin login module (not the product's code): checks the user name and
 * password of the callbacks against the users file standin/users.properties (user=password) and,
 * on commit, gives the subject the user's principal and a WSCredential.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import com.ibm.websphere.security.auth.WSLoginFailedException;
import com.ibm.websphere.security.cred.WSCredential;
import com.sun.security.auth.UserPrincipal;

/**
 * Follows the JAAS two-phase order: login only checks the callbacks' name and password and
 * remembers the user, leaving the subject untouched, and commit adds the principal and credential
 * only after a successful login, returning false otherwise. Abort runs logout, which takes those
 * two back out of the subject and forgets the user.
 */
public class UsersLoginModule implements LoginModule {

    /** The realm of the users file. */
    public static final String REALM = "standinRealm";

    /** The credential of a user logged in against the users file. */
    static class Credential implements WSCredential {
        private final String securityName;
        private final long created = System.currentTimeMillis();

        Credential(String securityName) {
            this.securityName = securityName;
        }

        @Override
        public String toString() {
            return "WSCredential[securityName=" + securityName + ", realmName=" + REALM + ", accessId=user:" + REALM + "/"
                    + securityName + ", created=" + new java.util.Date(created) + "]";
        }
    }

    private Subject subject;
    private CallbackHandler callbackHandler;
    private String user;
    private UserPrincipal principal;
    private Credential credential;

    public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options) {
        this.subject = subject;
        this.callbackHandler = callbackHandler;
    }

    public boolean login() throws LoginException {
        NameCallback name = new NameCallback("User name: ");
        PasswordCallback password = new PasswordCallback("Password: ", false);
        Properties users = new Properties();
        try (InputStream in = UsersLoginModule.class.getResourceAsStream("users.properties")) {
            callbackHandler.handle(new Callback[] { name, password });
            users.load(in);
        } catch (IOException | UnsupportedCallbackException e) {
            LoginException le = new LoginException("Cannot read the user name and password: " + e);
            le.initCause(e);
            throw le;
        }
        String expected = name.getName() == null ? null : users.getProperty(name.getName());
        if (expected == null || password.getPassword() == null || !expected.equals(new String(password.getPassword()))) {
            throw new WSLoginFailedException("Authentication failed for user " + name.getName() + ": unknown user or wrong password");
        }
        user = name.getName();
        return true;
    }

    public boolean commit() {
        if (user == null) {
            return false;
        }
        principal = new UserPrincipal(user);
        credential = new Credential(user);
        subject.getPrincipals().add(principal);
        subject.getPublicCredentials().add(credential);
        return true;
    }

    public boolean abort() {
        logout();
        return true;
    }

    public boolean logout() {
        subject.getPrincipals().remove(principal);
        subject.getPublicCredentials().remove(credential);
        user = null;
        return true;
    }
}
