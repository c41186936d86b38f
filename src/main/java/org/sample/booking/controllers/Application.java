package org.sample.booking.controllers;

import juzu.impl.request.Request;
import juzu.request.Phase;
import org.sample.booking.models.User;

public class Application {

    /** The page, after the message that an action left for it. */
    static String page(String body) {
        Object flash = Request.getSession().remove("flash");
        return (flash == null ? "" : "<p>" + flash + "</p>") + body;
    }

    public String index() {
        return page("<form method='post' action='" + Application_.login(null) + "'>Username <input name='u.username'> Password <input type='password' name='u.password'> <button>Log in</button></form><a href='" + Application_.register() + "'>Register</a>");
    }

    public String register() {
        return null;
    }

    public Phase.View.Dispatch saveUser(User user, String verifyPassword) {
        return Application_.index();
    }

    public Phase.View.Dispatch login(User u) {
        return Application_.index();
    }

    public Phase.View.Dispatch logout() {
        return Application_.index();
    }
}
