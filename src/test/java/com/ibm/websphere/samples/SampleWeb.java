package com.ibm.websphere.samples;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import standin.Server;

/** A browser session on the stand-in server, started on a free port for the samples' tests. */
public class SampleWeb {

    /**
     * Shared by every session and started once.
     */
    private static org.eclipse.jetty.server.Server server;

    /**
     * Each instance keeps its own cookies, so each one is a separate browser session.
     */
    private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    /**
     * Port 0 lets the server take any free port, which request reads back. Synchronized with the
     * null check, so concurrent callers start only one server.
     */
    public static synchronized void start() throws Exception {
        if (server == null) {
            server = Server.start(0);
        }
    }

    /** Gets the page of the path (with its query), in the language given. */
    public String get(String path, String language) throws Exception {
        return send(request(path, language).GET().build());
    }

    /** Posts the form fields (name, value, name, value...) to the path, in the language given; returns the page. */
    public String post(String path, String language, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            // Only values are URL-encoded, so ("q", "a b") gives q=a+b. Fields must come in pairs,
            // or fields[i + 1] throws.
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        return send(request(path, language).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build());
    }

    private static HttpRequest.Builder request(String path, String language) {
        return HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + Server.getPort(server) + path)).header("Accept-Language", language);
    }

    private String send(HttpRequest request) throws Exception {
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
        // HttpClient does not follow redirects by default, so a redirect fails here too, along
        // with any other status but 200.
        if (response.statusCode() != 200) {
            throw new AssertionError("HTTP " + response.statusCode() + " from " + request.uri() + ": " + response.body());
        }
        return response.body();
    }
}
