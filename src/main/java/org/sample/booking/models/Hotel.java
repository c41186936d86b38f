package org.sample.booking.models;

public class Hotel {
    public String id, name, address, city, country;
    public int price;
}
