/*
 * Names one rating by four parts, all required, so the key can be compared and hashed. The
 * constructor rejects any missing part. That lets equals and hashCode use the fields directly.
 */
package nz.co.garlerex.android.framework.model;

import org.joda.time.DateTime;

import unnamed.RatingType;

/**
 * Names one experience rating: the visit (loyalty cinema, transaction, session time) and what was
 * rated. Two identifiers are equal when all four parts are; the session times are compared as
 * instants.
 */
public class ExperienceRatingIdentifier {
    public final Integer LoyaltyCinemaId;
    public final Integer CinemaTransactionNumber;
    public final DateTime SessionTime;
    public final RatingType RatingType;

    /**
     * @throws ExperienceRatingIdentifierInvalidException when a part is missing.
     */
    public ExperienceRatingIdentifier(Integer loyaltyCinemaId, Integer cinemaTransactionNumber, DateTime sessionTime, RatingType ratingType)
            throws ExperienceRatingIdentifierInvalidException {
        // Every part is checked here, so equals and hashCode can call methods on the fields
        // without null checks.
        if (loyaltyCinemaId == null || cinemaTransactionNumber == null || sessionTime == null || ratingType == null) {
            throw new ExperienceRatingIdentifierInvalidException();
        }
        this.LoyaltyCinemaId = loyaltyCinemaId;
        this.CinemaTransactionNumber = cinemaTransactionNumber;
        this.SessionTime = sessionTime;
        this.RatingType = ratingType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExperienceRatingIdentifier)) {
            return false;
        }
        ExperienceRatingIdentifier other = (ExperienceRatingIdentifier) o;
        // Session times compare by getMillis rather than DateTime.equals, so the same instant held
        // in two time zones still matches.
        return LoyaltyCinemaId.equals(other.LoyaltyCinemaId)
                && CinemaTransactionNumber.equals(other.CinemaTransactionNumber)
                && SessionTime.getMillis() == other.SessionTime.getMillis()
                && RatingType == other.RatingType;
    }

    @Override
    public int hashCode() {
        int result = LoyaltyCinemaId.hashCode();
        result = 31 * result + CinemaTransactionNumber.hashCode();
        // Hashes the same millis that equals compares, so identifiers that are equal across time
        // zones get the same hash.
        result = 31 * result + Long.valueOf(SessionTime.getMillis()).hashCode();
        result = 31 * result + RatingType.hashCode();
        return result;
    }

    public static class ExperienceRatingIdentifierInvalidException extends Exception {
        public ExperienceRatingIdentifierInvalidException() {
            super("A loyalty cinema, transaction number, session time and rating type are all needed");
        }
    }
}
