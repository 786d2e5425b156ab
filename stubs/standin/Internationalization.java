/*
 * Stand-in of WebSphere's internationalization service (not the product's code): the invocation
 * context of each HTTP request carries the caller's locale (the request's Accept-Language, as
 * WebSphere gives servlets by default); the server installs this class as a filter on every
 * request, and it is bound as java:comp/websphere/UserInternationalization. Outside a request the
 * invocation locale is the JVM's default locale.
 */
package standin;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import com.ibm.websphere.i18n.context.InvocationInternationalization;
import com.ibm.websphere.i18n.context.UserInternationalization;

public class Internationalization implements UserInternationalization, InvocationInternationalization, Filter {

    private static final ThreadLocal<Locale> CALLER_LOCALE = new ThreadLocal<>();

    public InvocationInternationalization getInvocationInternationalization() {
        return this;
    }

    public Locale getLocale() {
        Locale locale = CALLER_LOCALE.get();
        return locale != null ? locale : Locale.getDefault();
    }

    /** Runs the request with its locale as the invocation locale. */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        Locale outer = CALLER_LOCALE.get();
        // Unlike WebSphere, which keeps all Accept-Language locales, this stub keeps only the
        // request's preferred locale.
        CALLER_LOCALE.set(request.getLocale());
        try {
            chain.doFilter(request, response);
        } finally {
            CALLER_LOCALE.set(outer);
        }
    }
}
