/*
 * Builds one row per film from the sessions at the selected cinema. addRows groups those sessions
 * by film title, makes a FilmRowModel per group with the advance sales message and attribute
 * groups, and adds a FilmRowView whose session taps go to onSessionPicked.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.feature.sessions.SessionSelectionFragment;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;

/**
 * The sessions at the cinema in the order, a row per film (FILM_SESSION_SELECTION).
 */
public class FilmSessionsFragment extends SessionSelectionFragment {

    @Override
    protected String[] getCinemaIds() {
        return new String[]{orderState.getSelectedCinemaId()};
    }

    @Override
    protected boolean addRows(final LinearLayout container, final List<Session> sessions) {
        final String cinemaId = orderState.getSelectedCinemaId();
        // The films in title order.
        final Map<String, List<Session>> byFilm = new TreeMap<>();
        for (final Session session : sessions) {
            // A null selected cinema matches no session, so no rows are added and addRows returns
            // false.
            if (cinemaId != null && cinemaId.equals(session.getCinemaId())) {
                final Film film = filmService.getFilmForId(session.getFilmId());
                // The key falls back to the film id when the film or its title is unknown; TreeMap
                // sorts keys case-sensitively, so "Zoo" comes before "alpha".
                final String title = film != null && film.getTitle() != null ? film.getTitle() : session.getFilmId();
                if (!byFilm.containsKey(title)) {
                    byFilm.put(title, new ArrayList<>());
                }
                byFilm.get(title).add(session);
            }
        }
        int index = 0;
        for (final Map.Entry<String, List<Session>> entry : byFilm.entrySet()) {
            // Films that share a title share one group, and the group's film id comes from its
            // first session.
            final String filmId = entry.getValue().get(0).getFilmId();
            final Film film = filmService.getFilmForId(filmId);
            final FilmRowModel model = new FilmRowModel(filmId, film != null ? film.getTitle() : null,
                    advanceSalesService.isAdvanceSale(filmId) ? advanceSalesService.getAdvanceSalesMessage(filmId) : null,
                    buildAttrsSessionsModels(entry.getValue()));
            final FilmRowView row = new FilmRowView(getContext());
            // With 3 films ++index gives 1, 2, 3, so only the third row gets true for the last-row
            // flag.
            row.populateModel(model, (item, rowModel) -> onSessionPicked(item.getSession()), ++index == byFilm.size());
            container.addView(row);
        }
        return !byFilm.isEmpty();
    }
}
