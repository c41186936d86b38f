/*
 * Runs the booking site end to end over HTTP. start launches Main once on a free port, and each
 * test gets its own HttpClient. That client's cookie manager keeps one session across requests,
 * and it follows redirects to the final page. open takes a dispatch or a plain path and posts any
 * form fields; last extracts an attribute value so a test can follow a link or submit a form.
 * Users and bookings stay in the server's shared static state, so each test uses its own
 * usernames.
 */
package org.sample.booking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.*;
import java.net.http.*;
import org.junit.*;
import org.sample.booking.controllers.Application_;
import org.sample.booking.controllers.Hotels_;

public class WebTest {
    private static String base;
    private final HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(HttpClient.Redirect.NORMAL).build();

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 picks a free port. The socket closes before Main binds that port, and Main reads
        // it through the port system property.
        try (ServerSocket socket = new ServerSocket(0)) {
            base = "http://localhost:" + socket.getLocalPort();
            System.setProperty("port", "" + socket.getLocalPort());
        }
        Main.main(null);
    }

    String open(Object url, String... form) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + url));
        if (form.length > 0) {
            // Any form argument turns the request into a POST, so open(url, "") posts an empty
            // body for forms that have only a button. Values are not URL-encoded, so they must be
            // plain text.
            request.POST(HttpRequest.BodyPublishers.ofString(String.join("&", form)));
        }
        return browser.send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    static String last(String attribute, String page) {
        // The greedy leading pattern returns the attribute's last occurrence on the page, and (?s)
        // lets it span lines. If the attribute is absent, the page comes back unchanged.
        return page.replaceAll("(?s).*" + attribute + "='([^']+)'.*", "$1");
    }

    String register(String username) throws Exception {
        return open(Application_.saveUser(null, null), "user.username=" + username, "user.password=pw", "verifyPassword=pw", "user.name=" + username + "Name");
    }

    String login(String username, String password) throws Exception {
        return open(Application_.login(null), "u.username=" + username, "u.password=" + password);
    }

    String review(String checkout) throws Exception {
        // Posts the booking form for hotel 1, checking in on 2027-03-01 and checking out on the
        // given date.
        return open(Hotels_.confirmBooking("1", null), "booking.checkinDate=2027-03-01", "booking.checkoutDate=" + checkout);
    }

    @Test
    public void homeOffersLogin() throws Exception {
        // A fresh client has no session, so the home page shows the login form.
        assertTrue(open("/").contains("action='/Application.login'"));
    }

    @Test
    public void registerThenLogOutAndIn() throws Exception {
        assertTrue(register("bob").contains("bobName"));
        assertTrue(open(Application_.logout(), "").contains("u.username"));
        // A wrong password keeps the client logged out.
        assertTrue(login("bob", "no").contains("Login failed"));
        assertTrue(login("bob", "pw").contains("bobName"));
    }

    @Test
    public void differingPasswordsAreRefused() throws Exception {
        String page = open(Application_.saveUser(null, null), "user.username=cy", "user.password=a", "verifyPassword=b");
        // The differ flash must come just before the registration form, and since nothing was
        // stored, a login with that username fails.
        assertTrue(page.contains("differ</p><form method='post' action='/Application.saveUser'>"));
        assertTrue(login("cy", "a").contains("Login failed"));
    }

    @Test
    public void searchByCityAcrossPages() throws Exception {
        // With size 1, the first page holds only Harbour Inn, and its last href is the Next link,
        // which leads to Old Mill.
        String first = open(Hotels_.list("PORT", "1", null));
        assertTrue(first.contains("Harbour Inn") && !first.contains("Old Mill"));
        String second = open(last("href", first));
        assertTrue(second.contains("Old Mill") && !second.contains("Next"));
    }

    @Test
    public void showLinksToBooking() throws Exception {
        String page = open(Hotels_.show("2"));
        assertTrue(page.contains("Geneva") && page.contains("/Hotels.book?id=2"));
    }

    @Test
    public void settingsNeedALogin() throws Exception {
        // Without a login, settings redirects to the home page and its login form; registering
        // then logs this client in.
        assertTrue(open(Hotels_.settings()).contains("u.username"));
        register("dan");
        assertTrue(open(Hotels_.settings()).contains("Username: dan"));
    }

    @Test
    public void bookingShowsForItsUserUntilCancelled() throws Exception {
        register("eve");
        String review = review("2027-03-03");
        // Two nights at 95 a night.
        assertTrue(review.contains("2 nights: $190"));
        // The review's last action is the confirm form, and an empty confirm field stands for
        // pressing Confirm.
        String home = open(last("action", review), "confirm=");
        assertTrue(home.contains("Booking number") && home.contains("Harbour Inn, 2027-03-01 to 2027-03-03, $190"));
        register("fay");
        // In fay's session, the cancel form of eve's booking removes nothing; fay's own home never
        // lists it.
        assertFalse(open(last("action", home), "").contains("Harbour Inn"));
        assertTrue(login("eve", "pw").contains("Harbour Inn"));
        // Once eve is logged in again, the same cancel form removes her booking.
        assertFalse(open(last("action", home), "").contains("Harbour Inn"));
    }

    @Test
    public void reviseKeepsTheTypedValues() throws Exception {
        // Revise returns to the form with the checkout date still filled in.
        assertTrue(open(last("action", review("2027-03-03")), "revise=").contains("value='2027-03-03'"));
    }

    @Test
    public void checkoutNotAfterCheckinGoesBack() throws Exception {
        // Equal dates give 0 nights, so the form comes back with the flash and the typed date.
        String page = review("2027-03-01");
        assertTrue(page.contains("must be after check in") && page.contains("value='2027-03-01'"));
    }
}
