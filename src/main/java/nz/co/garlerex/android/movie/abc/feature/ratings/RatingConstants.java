package nz.co.garlerex.android.movie.abc.feature.ratings;

/**
 * Marks the rating service (RatingServiceImpl implements it).
 */
public interface RatingConstants {
}
