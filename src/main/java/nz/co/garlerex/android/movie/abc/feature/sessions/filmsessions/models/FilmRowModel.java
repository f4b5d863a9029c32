package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models;

import java.util.List;

/**
 * A film with its sessions at the chosen cinema, grouped by attributes. The advance sales message
 * is null unless the film is on advance sale.
 */
public class FilmRowModel {

    private final String filmId;
    private final String filmTitle;
    private final String advancedSalesMessage;
    private final List<AttrsSessionsModel> attrsSessionsModels;

    public FilmRowModel(final String filmId, final String filmTitle, final String advancedSalesMessage,
                        final List<AttrsSessionsModel> attrsSessionsModels) {
        this.filmId = filmId;
        this.filmTitle = filmTitle;
        this.advancedSalesMessage = advancedSalesMessage;
        this.attrsSessionsModels = attrsSessionsModels;
    }

    public String getFilmId() {
        return filmId;
    }

    public String getFilmTitle() {
        return filmTitle;
    }

    public String getAdvancedSalesMessage() {
        return advancedSalesMessage;
    }

    public List<AttrsSessionsModel> getAttrsSessionsModels() {
        return attrsSessionsModels;
    }
}
