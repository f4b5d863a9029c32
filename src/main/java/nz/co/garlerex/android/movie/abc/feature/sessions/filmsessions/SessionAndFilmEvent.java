package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions;

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionItemModel;

/**
 * A session picked in a film row, with the row it belongs to.
 */
public interface SessionAndFilmEvent {
    void onSessionAndFilm(SessionItemModel sessionItemModel, FilmRowModel filmRowModel);
}
