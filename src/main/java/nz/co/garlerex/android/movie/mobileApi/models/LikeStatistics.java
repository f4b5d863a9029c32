package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * How many customers liked a film's trailer, out of how many who watched it.
 */
public class LikeStatistics {
    private Integer likes;
    private Integer views;

    public Integer getLikes() {
        return likes;
    }

    public Integer getViews() {
        return views;
    }
}
