package org.sample.booking.models;

public class Booking {
    public String checkinDate = "", checkoutDate = "", beds = "1";
    public int id;
    public Hotel hotel;
    public User user;
}
