/*
 * Keeps the member's visit and food ratings in memory, keyed by ExperienceRatingIdentifier, so a
 * lookup by booking first rebuilds the identifier from the booking and the rating type. Writes and
 * lookups synchronize on the storage, and a write under an equal identifier replaces the earlier
 * rating.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings.experience;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.models.Booking;

import timber.log.Timber;
import unnamed.ExperienceRating;
import unnamed.RatingType;

/**
 * The member's experience and food ratings known to the app, by visit and rating type. A visit
 * stored with a null rating is known to have none; a visit never stored is not known yet
 * (NoDataAvailableException).
 */
@Singleton
public class ExperienceRatingStorage {
    private final Map<ExperienceRatingIdentifier, ExperienceRating> ratings = new HashMap<>();

    public synchronized void addOrUpdateRating(ExperienceRatingIdentifier identifier, ExperienceRating rating) {
        ratings.put(identifier, rating);
    }

    /**
     * Takes the identifier from the rating itself; a rating whose identifier is invalid is logged
     * and not stored. It needs no lock of its own because the store happens in the synchronized
     * overload.
     */
    public void addOrUpdateRating(ExperienceRating rating) {
        try {
            addOrUpdateRating(rating.getIdentifier(), rating);
        } catch (ExperienceRatingIdentifier.ExperienceRatingIdentifierInvalidException e) {
            Timber.e(e);
        }
    }

    public ExperienceRating getExperienceRatingForBooking(Booking booking) throws NoDataAvailableException {
        return getRating(booking, RatingType.Experience);
    }

    public ExperienceRating getFoodRatingForBooking(Booking booking) throws NoDataAvailableException {
        return getRating(booking, RatingType.Food);
    }

    /**
     * Uses containsKey rather than a null check on get, since a stored null is a real answer
     * meaning no rating; a booking that cannot be identified throws BookingConversionException
     * rather than NoDataAvailableException.
     */
    private synchronized ExperienceRating getRating(Booking booking, RatingType ratingType) throws NoDataAvailableException {
        final ExperienceRatingIdentifier identifier =
                ExperienceRatingIdentifierUtils.getExperienceRatingIdentifierForBooking(booking, ratingType);
        if (!ratings.containsKey(identifier)) {
            throw new NoDataAvailableException("No " + ratingType + " rating loaded for booking " + booking.vistaBookingId);
        }
        return ratings.get(identifier);
    }
}
