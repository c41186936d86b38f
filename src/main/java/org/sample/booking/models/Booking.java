/*
 * Holds a reservation as form strings plus its hotel and user, and computes nights and price from
 * ISO dates. Saved bookings go into one shared list and are numbered from 1 upward.
 */
package org.sample.booking.models;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Booking {
    public static final List<Booking> BOOKINGS = new CopyOnWriteArrayList<>();
    private static final AtomicInteger NUMBERS = new AtomicInteger();

    public String checkinDate = "", checkoutDate = "", beds = "1";
    public int id;
    public Hotel hotel;
    public User user;

    public long nights() {
        try {
            // Any parse failure, such as an empty date, counts as 0 nights.
            return ChronoUnit.DAYS.between(LocalDate.parse(checkinDate), LocalDate.parse(checkoutDate));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public long price() {
        return nights() * hotel.price;
    }

    public void save() {
        id = NUMBERS.incrementAndGet();
        BOOKINGS.add(this);
    }
}
