package org.sample.booking.controllers;

import juzu.request.Phase;
import org.sample.booking.models.Booking;

public class Hotels {

    public String list(String search, String size, String page) {
        return null;
    }

    public String show(String id) {
        return null;
    }

    public Object settings() {
        return null;
    }

    public String book(String id, Booking booking) {
        return null;
    }

    public Object confirmBooking(String id, Booking booking) {
        return null;
    }

    public Phase.View.Dispatch processConfirmBooking(String confirm, String id, String revise, Booking booking) {
        return Application_.index();
    }

    public Phase.View.Dispatch cancelBooking(String id) {
        return Application_.index();
    }
}
