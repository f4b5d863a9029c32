package nz.co.garlerex.android.framework.service.responses;

import unnamed.FilmRating;
import unnamed.FilmTrailerRating;

/**
 * The film and trailer ratings a member has given.
 */
public class RetrieveRatingsResponse extends Response {
    public FilmRating[] FilmRatings;
    public FilmTrailerRating[] FilmTrailerRatings;
}
