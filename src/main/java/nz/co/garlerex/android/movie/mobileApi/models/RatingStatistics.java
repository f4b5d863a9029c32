package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * A film's average customer score and how many customers gave one.
 */
public class RatingStatistics {
    private Integer count;
    private Float value;

    public Integer getCount() {
        return count;
    }

    public Float getValue() {
        return value;
    }
}
