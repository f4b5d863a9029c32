package nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions;

import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel;

/**
 * A tap on the info button of a cinema row.
 */
public interface CinemaInfoTapEvent {
    void onCinemaInfoTap(CinemaRowModel cinemaRowModel);
}
