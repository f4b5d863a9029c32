package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions;

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel;

/**
 * A tap on the info button of a film row.
 */
public interface FilmInfoTapEvent {
    void onFilmInfoTap(FilmRowModel filmRowModel);
}
