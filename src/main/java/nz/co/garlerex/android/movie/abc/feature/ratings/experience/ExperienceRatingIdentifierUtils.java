/*
 * Turns a booking and a rating type into an ExperienceRatingIdentifier, the key under which visit
 * ratings are built, stored and looked up. Any booking that cannot be turned into one is reported
 * as an unchecked BookingConversionException whose message names the booking.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings.experience;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Session;

import unnamed.RatingType;

/**
 * Names the visit of a booking for rating it: the cinema's loyalty code, the booking's
 * transaction number and the time of its (first) session.
 */
public final class ExperienceRatingIdentifierUtils {

    private ExperienceRatingIdentifierUtils() {
    }

    public static ExperienceRatingIdentifier getExperienceRatingIdentifierForBooking(Booking booking, RatingType ratingType)
            throws BookingConversionException {
        final Cinema cinema = booking.getCinema();
        final Session session = booking.getSession(null);
        // A missing cinema, loyalty code or session is rejected here, before the code is parsed.
        if (cinema == null || cinema.getLoyaltyCode() == null || session == null) {
            throw new BookingConversionException("Booking " + booking.vistaBookingId + " has no loyalty cinema or session");
        }
        try {
            // The loyalty code is trimmed and parsed as an int, so " 12 " gives 12; a non-numeric
            // code, or an identifier the constructor rejects, becomes a BookingConversionException
            // carrying the cause's message.
            return new ExperienceRatingIdentifier(Integer.valueOf(cinema.getLoyaltyCode().trim()),
                    booking.vistaTransNumber, session.getShowtime(), ratingType);
        } catch (NumberFormatException | ExperienceRatingIdentifier.ExperienceRatingIdentifierInvalidException e) {
            throw new BookingConversionException("Booking " + booking.vistaBookingId + " can't be rated: " + e.getMessage());
        }
    }

    /**
     * The booking lacks what a rating identifier needs.
     */
    public static class BookingConversionException extends RuntimeException {
        /**
         * Unchecked, so callers such as ExperienceRatingStorage.getRating let it escape without
         * declaring it, and RatingActivity catches it by name.
         */
        public BookingConversionException(String message) {
            super(message);
        }
    }
}
