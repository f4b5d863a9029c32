package unnamed;

/**
 * What the loyalty service lets customers rate for one rating type: whether the type is in use,
 * and whether a score and a comment can be given.
 */
public class CustomerRatingType {
    public RatingType RatingType;
    public boolean IsActive;
    public boolean AllowScoreRating;
    public boolean AllowComment;
}
