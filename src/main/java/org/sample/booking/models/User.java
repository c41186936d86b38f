/*
 * Holds a user's login fields; USERS maps each username to its user.
 */
package org.sample.booking.models;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class User {
    public static final Map<String, User> USERS = new ConcurrentHashMap<>();

    public String username, password, name;
}
