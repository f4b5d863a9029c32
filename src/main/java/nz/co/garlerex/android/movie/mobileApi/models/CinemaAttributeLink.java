package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * The attributes (e.g. 3D) a film has at one cinema.
 */
public class CinemaAttributeLink {
    private String cinemaId;
    private String[] attributeShortNames;

    public String getCinemaId() {
        return cinemaId;
    }

    public String[] getAttributeShortNames() {
        return attributeShortNames;
    }
}
