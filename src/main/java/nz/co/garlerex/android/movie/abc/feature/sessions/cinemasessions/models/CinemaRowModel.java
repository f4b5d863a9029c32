/*
 * Carries one cinema's row for the session list: its id, name, full address, an advance sales
 * message and the sessions grouped by attributes. Every field is set once by the constructor and
 * only read through the getters.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.AttrsSessionsModel;

/**
 * A cinema with the chosen film's sessions there, grouped by attributes. The advance sales
 * message is null unless the film is on advance sale.
 */
public class CinemaRowModel {

    private final String cinemaId;
    private final String cinemaName;
    private final String cinemaFullAddress;
    private final String advancedSalesMessage;
    /**
     * The constructor stores the caller's list reference and the getter returns that same list, so
     * changes made to it elsewhere show in this row.
     */
    private final List<AttrsSessionsModel> attrsSessionsModels;

    public CinemaRowModel(final String cinemaId, final String cinemaName, final String cinemaFullAddress,
                          final String advancedSalesMessage, final List<AttrsSessionsModel> attrsSessionsModels) {
        this.cinemaId = cinemaId;
        this.cinemaName = cinemaName;
        this.cinemaFullAddress = cinemaFullAddress;
        this.advancedSalesMessage = advancedSalesMessage;
        this.attrsSessionsModels = attrsSessionsModels;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public String getCinemaFullAddress() {
        return cinemaFullAddress;
    }

    public String getAdvancedSalesMessage() {
        return advancedSalesMessage;
    }

    public List<AttrsSessionsModel> getAttrsSessionsModels() {
        return attrsSessionsModels;
    }
}
