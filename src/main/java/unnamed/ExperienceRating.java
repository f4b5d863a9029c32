package unnamed;

import org.joda.time.DateTime;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;

/**
 * A member's rating of a visit (the experience or the food): its score and comment, tied to the
 * visit by cinema, transaction and session time.
 */
public class ExperienceRating {
    public Integer LoyaltyCinemaId;
    public Integer CinemaTransactionNumber;
    public DateTime SessionTime;
    public RatingType RatingType;
    public Integer Score;
    public String Comment;

    public ExperienceRatingIdentifier getIdentifier() throws ExperienceRatingIdentifier.ExperienceRatingIdentifierInvalidException {
        return new ExperienceRatingIdentifier(LoyaltyCinemaId, CinemaTransactionNumber, SessionTime, RatingType);
    }
}
