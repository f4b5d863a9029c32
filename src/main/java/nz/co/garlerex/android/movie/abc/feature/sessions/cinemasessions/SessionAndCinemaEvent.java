package nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions;

import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionItemModel;

/**
 * A session picked in a cinema row, with the row it belongs to.
 */
public interface SessionAndCinemaEvent {
    void onSessionAndCinema(SessionItemModel sessionItemModel, CinemaRowModel cinemaRowModel);
}
