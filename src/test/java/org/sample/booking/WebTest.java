package org.sample.booking;

import java.net.*;
import java.net.http.*;
import org.junit.BeforeClass;
import org.sample.booking.controllers.Application_;

/** Starts the program through Main on a free port; each test is a new browser that keeps its cookie. */
public abstract class WebTest {
    private static String base;
    private final HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();

    @BeforeClass
    public static void start() throws Exception {
        if (base == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                base = "http://localhost:" + socket.getLocalPort();
                System.setProperty("port", "" + socket.getLocalPort());
            }
            Main.main(null);
        }
    }

    /** The page that the URL ends on, with the form fields posted when some are given. */
    String open(Object url, String... form) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + url));
        if (form.length > 0) {
            request.POST(HttpRequest.BodyPublishers.ofString(String.join("&", form)));
        }
        return browser.send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    String register(String username) throws Exception {
        return open(Application_.saveUser(null, null), "user.username=" + username, "user.password=pw", "verifyPassword=pw", "user.name=" + username + "Name");
    }
}
