/*
 * Serves both controllers on the port system property, default 8080, with Application's index as
 * the home page.
 */
package org.sample.booking;

import juzu.impl.request.Request;
import org.sample.booking.controllers.Application_;
import org.sample.booking.controllers.Hotels_;

public class Main {

    public static void main(String[] args) throws Exception {
        Request.serve(Integer.getInteger("port", 8080), Application_.index(), Application_.DESCRIPTOR, Hotels_.DESCRIPTOR);
    }
}
