package org.sample.booking;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ApplicationTest extends WebTest {

    @Test
    public void homePageOffersLogin() throws Exception {
        String home = open("/");
        assertTrue(home, home.contains("<form method='post' action='/Application.login'>"));
        assertTrue(home, home.contains("name='u.password'"));
    }
}
