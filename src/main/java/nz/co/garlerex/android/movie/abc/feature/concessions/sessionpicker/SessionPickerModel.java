package nz.co.garlerex.android.movie.abc.feature.concessions.sessionpicker;

/**
 * The film a session picker is for: its poster (with the image shown while loading or on error),
 * title and description.
 */
public class SessionPickerModel {

    private final String imageURL;

    private final String filmTitle;

    private final String description;

    private final int defaultAndErrorImageId;

    public SessionPickerModel(String imageURL, String filmTitle, String description, int defaultAndErrorImageId) {
        this.imageURL = imageURL;
        this.filmTitle = filmTitle;
        this.description = description;
        this.defaultAndErrorImageId = defaultAndErrorImageId;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getFilmTitle() {
        return filmTitle;
    }

    public String getDescription() {
        return description;
    }

    public int getDefaultAndErrorImageId() {
        return defaultAndErrorImageId;
    }
}
