/*
 * Renders the home, login and registration pages as HTML strings, and handles registering, logging
 * in and logging out. It keeps the logged-in User and a one-time flash message in the session.
 * Action methods return a dispatch to index or register instead of HTML, and the tests follow that
 * dispatch to the rendered page. Hotels also calls page, flash and user, so its pages share the
 * same flash and login check.
 */
package org.sample.booking.controllers;

import juzu.impl.request.Request;
import juzu.request.Phase;
import org.sample.booking.models.Booking;
import org.sample.booking.models.User;

public class Application {

    /**
     * Removing the flash while rendering makes each message appear on one page only; with no flash
     * the body is returned unchanged.
     */
    static String page(String body) {
        Object flash = Request.getSession().remove("flash");
        return (flash == null ? "" : "<p>" + flash + "</p>") + body;
    }

    static void flash(String message) {
        Request.getSession().put("flash", message);
    }

    /**
     * Gives null when nobody is logged in; index, settings, confirming and cancelling all treat
     * that as no login.
     */
    static User user() {
        return (User) Request.getSession().get("user");
    }

    public String index() {
        User user = user();
        if (user == null) {
            return page("<form method='post' action='" + Application_.login(null) + "'>Username <input name='u.username'> Password <input type='password' name='u.password'> <button>Log in</button></form><a href='" + Application_.register() + "'>Register</a>");
        }
        StringBuilder bookings = new StringBuilder();
        for (Booking booking : Booking.BOOKINGS) {
            // Identity comparison works because the session holds the same User object that
            // register stores and login reads from USERS.
            if (booking.user == user) {
                bookings.append("<li>" + booking.hotel.name + ", " + booking.checkinDate + " to " + booking.checkoutDate + ", $" + booking.price() + " <form method='post' action='" + Hotels_.cancelBooking("" + booking.id) + "'><button>Cancel</button></form>");
            }
        }
        return page("<p>" + user.name + " <a href='" + Hotels_.settings() + "'>Settings</a></p><form method='post' action='" + Application_.logout() + "'><button>Log out</button></form><form action='" + Hotels_.list(null, null, null) + "'>Search <input name='search'> Size <input name='size' value='5'> <button>Find</button></form><ul>" + bookings + "</ul>");
    }

    public String register() {
        return page("<form method='post' action='" + Application_.saveUser(null, null) + "'>Username <input name='user.username'> Password <input type='password' name='user.password'> Again <input type='password' name='verifyPassword'> Name <input name='user.name'> <button>Register</button></form>");
    }

    public Phase.View.Dispatch saveUser(User user, String verifyPassword) {
        if (!user.password.equals(verifyPassword)) {
            flash("The passwords differ");
            return Application_.register();
        }
        // An existing username is overwritten, and the new user is logged in at once.
        User.USERS.put(user.username, user);
        Request.getSession().put("user", user);
        return Application_.index();
    }

    public Phase.View.Dispatch login(User u) {
        User user = User.USERS.get(u.username);
        // An unknown username and a wrong password both end in the same flash.
        if (user != null && user.password.equals(u.password)) {
            Request.getSession().put("user", user);
        } else {
            flash("Login failed");
        }
        return Application_.index();
    }

    public Phase.View.Dispatch logout() {
        Request.getSession().remove("user");
        return Application_.index();
    }
}
