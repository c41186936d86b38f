/*
 * Provides a fixed, immutable catalogue of four hotels, each with a nightly price. Hotels are
 * looked up by id, or filtered by a case-insensitive substring of name or city.
 */
package org.sample.booking.models;

import java.util.List;
import java.util.stream.Collectors;

public class Hotel {
    public static final List<Hotel> HOTELS = List.of(
            new Hotel("1", "Harbour Inn", "4 Quay Street", "Portsmouth", "UK", 95),
            new Hotel("2", "Grand Lake Hotel", "12 Shore Road", "Geneva", "Switzerland", 240),
            new Hotel("3", "City Lodge", "80 Market Square", "Lyon", "France", 110),
            new Hotel("4", "Old Mill", "2 River Lane", "Portland", "USA", 130));

    public String id, name, address, city, country;
    public int price;

    Hotel(String id, String name, String address, String city, String country, int price) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.city = city;
        this.country = country;
        this.price = price;
    }

    public static Hotel find(String id) {
        // Gives null when no hotel has that id.
        return HOTELS.stream().filter(hotel -> hotel.id.equals(id)).findFirst().orElse(null);
    }

    public static List<Hotel> search(String text) {
        String lower = text == null ? "" : text.toLowerCase();
        // The newline keeps a match from spanning name and city. A null or empty text matches
        // every hotel, and "port" matches Portsmouth and Portland.
        return HOTELS.stream().filter(hotel -> (hotel.name + "\n" + hotel.city).toLowerCase().contains(lower)).collect(Collectors.toList());
    }
}
