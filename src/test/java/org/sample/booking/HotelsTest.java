package org.sample.booking;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.sample.booking.controllers.Hotels_;

public class HotelsTest extends WebTest {

    @Test
    public void searchByCityPagesThroughMatches() throws Exception {
        String first = open(Hotels_.list("PORT", "1", null));
        assertTrue(first, first.contains("Harbour Inn") && !first.contains("Old Mill"));
        String second = open(first.replaceAll("(?s).*href='([^']+)'>Next.*", "$1"));
        assertTrue(second, second.contains("Old Mill") && !second.contains("Next"));
    }

    @Test
    public void showLinksToBooking() throws Exception {
        String page = open(Hotels_.show("2"));
        assertTrue(page, page.contains("Geneva") && page.contains("$240") && page.contains("href='/Hotels.book?id=2'"));
    }

    @Test
    public void settingsNeedALogin() throws Exception {
        assertTrue(open(Hotels_.settings()).contains("u.username"));
        register("dan");
        assertTrue(open(Hotels_.settings()).contains("Username: dan"));
    }
}
