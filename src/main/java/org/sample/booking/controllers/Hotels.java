/*
 * Serves hotel search with paging, hotel details, the logged-in user's settings and the booking
 * flow. In that flow, book shows the form, confirmBooking checks the dates and shows a review,
 * processConfirmBooking saves the booking or returns to the form, and cancelBooking removes a
 * booking. The booking's typed values are not kept in the session. They travel inside the
 * dispatches passed from step to step, so a revise refills the form, as the tests check. Every
 * page goes through Application.page, so a flash set in one step shows on the next rendered page.
 */
package org.sample.booking.controllers;

import java.util.List;
import juzu.request.Phase;
import org.sample.booking.models.Booking;
import org.sample.booking.models.Hotel;
import org.sample.booking.models.User;

public class Hotels {

    public String list(String search, String size, String page) {
        // perPage defaults to 5, and next is the 1-based page being shown, so the page parameter
        // holds the previous page's number. With size 1 and no page, next is 1; a Next link then
        // sends page=1, which gives next 2. A size or page that is not a number makes parseInt
        // throw.
        int perPage = size == null ? 5 : Integer.parseInt(size), next = page == null ? 1 : Integer.parseInt(page) + 1;
        List<Hotel> hotels = Hotel.search(search);
        StringBuilder html = new StringBuilder();
        hotels.stream().skip((next - 1) * perPage).limit(perPage).forEach(hotel -> html.append("<p><a href='" + Hotels_.show(hotel.id) + "'>" + hotel.name + "</a>, " + hotel.city));
        // A Next link appears only while hits remain past this page. With two Port hits and size
        // 1, page 1 has 1 < 2 and links on; page 2 has 2 * 1 = 2, which is not below 2, so it has
        // no link.
        if (next * perPage < hotels.size()) {
            html.append("<p><a href='" + Hotels_.list(search, size, "" + next) + "'>Next</a>");
        }
        return Application.page(html.toString());
    }

    public String show(String id) {
        Hotel hotel = Hotel.find(id);
        return Application.page("<h1>" + hotel.name + "</h1><p>" + hotel.address + ", " + hotel.city + ", " + hotel.country + "</p><p>$" + hotel.price + " a night</p><a href='" + Hotels_.book(id, null) + "'>Book</a>");
    }

    public Object settings() {
        User user = Application.user();
        // Without a login this returns the index dispatch instead of a page, so the visitor lands
        // on the login form.
        return user == null ? Application_.index() : Application.page("<p>Username: " + user.username + "</p><p>Name: " + user.name + "</p>");
    }

    /**
     * booking supplies the prefilled values: a fresh Booking's defaults (empty dates, one bed), or
     * the values sent back by confirmBooking or by a revise.
     */
    public String book(String id, Booking booking) {
        return Application.page("<h1>" + Hotel.find(id).name + "</h1><form method='post' action='" + Hotels_.confirmBooking(id, null) + "'>Check in <input type='date' name='booking.checkinDate' value='" + booking.checkinDate + "'> Check out <input type='date' name='booking.checkoutDate' value='" + booking.checkoutDate + "'> Beds <input type='number' name='booking.beds' value='" + booking.beds + "'> <button>Review</button></form>");
    }

    public Object confirmBooking(String id, Booking booking) {
        // The hotel must be set before nights and price are used, because price multiplies by the
        // hotel's nightly rate.
        booking.hotel = Hotel.find(id);
        // Unparsable dates count as 0 nights, so they are refused here along with same-day or
        // reversed dates. For example, 2027-03-01 to 2027-03-01 gives 0, and the booking returns
        // to the form with its typed values.
        if (booking.nights() < 1) {
            Application.flash("Check out must be after check in");
            return Hotels_.book(id, booking);
        }
        // Two nights at Harbour Inn's 95 give $190. Both buttons sit in one form, and HTML submits
        // only the pressed button's name, which processConfirmBooking checks.
        return Application.page("<h1>" + booking.hotel.name + "</h1><p>" + booking.checkinDate + " to " + booking.checkoutDate + ", " + booking.beds + " beds, " + booking.nights() + " nights: $" + booking.price() + "</p><form method='post' action='" + Hotels_.processConfirmBooking(null, id, null, booking) + "'><button name='confirm'>Confirm</button> <button name='revise'>Revise</button></form>");
    }

    public Phase.View.Dispatch processConfirmBooking(String confirm, String id, String revise, Booking booking) {
        // Revise is checked first and sends the booking back to the form unchanged.
        if (revise != null) {
            return Hotels_.book(id, booking);
        }
        // Without a login, or with neither button, nothing is saved and the visitor just goes
        // home.
        if (confirm != null && Application.user() != null) {
            // Hotel and user are set here from the id and the session; save then assigns the
            // number shown in the flash.
            booking.hotel = Hotel.find(id);
            booking.user = Application.user();
            booking.save();
            Application.flash("Booking number " + booking.id + " is confirmed");
        }
        return Application_.index();
    }

    public Phase.View.Dispatch cancelBooking(String id) {
        // Removes only a booking that belongs to the current user and has that number. An unknown
        // id, someone else's booking or no login leaves the list unchanged.
        Booking.BOOKINGS.removeIf(booking -> booking.user == Application.user() && id.equals("" + booking.id));
        return Application_.index();
    }
}
