package org.sample.booking;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.sample.booking.controllers.Application_;

public class ApplicationTest extends WebTest {

    @Test
    public void homePageOffersLogin() throws Exception {
        String home = open("/");
        assertTrue(home, home.contains("<form method='post' action='/Application.login'>"));
        assertTrue(home, home.contains("name='u.password'"));
    }

    @Test
    public void registerLogsIn() throws Exception {
        assertTrue(register("ann").contains("annName"));
    }

    @Test
    public void logoutThenLoginWithTheRightPasswordOnly() throws Exception {
        register("bob");
        assertTrue(open(Application_.logout(), "").contains("u.username"));
        assertTrue(open(Application_.login(null), "u.username=bob", "u.password=no").contains("Login failed"));
        assertTrue(open(Application_.login(null), "u.username=bob", "u.password=pw").contains("bobName"));
    }

    @Test
    public void differingPasswordsAreRefused() throws Exception {
        String page = open(Application_.saveUser(null, null), "user.username=cy", "user.password=a", "verifyPassword=b");
        assertTrue(page, page.contains("The passwords differ") && page.contains("verifyPassword"));
        assertTrue(open(Application_.login(null), "u.username=cy", "u.password=a").contains("Login failed"));
    }
}
