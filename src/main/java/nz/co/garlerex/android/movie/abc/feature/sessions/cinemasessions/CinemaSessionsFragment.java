package nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionSelectionFragment;
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Session;

/**
 * The sessions of the film in the order, a row per cinema (CINEMA_SESSION_SELECTION): at the
 * cinema in the order when it has one, else at the preferred cinemas, or at all of them.
 */
public class CinemaSessionsFragment extends SessionSelectionFragment {

    @Inject
    private FilterData filterData;

    @Override
    protected String[] getCinemaIds() {
        final String cinemaId = orderState.getSelectedCinemaId();
        if (cinemaId != null) {
            return new String[]{cinemaId};
        }
        return filterData.getPreferredCinemaIds().toArray(new String[0]);
    }

    @Override
    protected boolean addRows(final LinearLayout container, final List<Session> sessions) {
        final String filmId = orderState.getSelectedFilmId();
        // The cinemas in name order.
        final Map<String, List<Session>> byCinema = new TreeMap<>();
        for (final Session session : sessions) {
            if (filmId != null && filmId.equals(session.getFilmId())) {
                final String name = cinemaName(session.getCinemaId()) + '\u0000' + session.getCinemaId();
                if (!byCinema.containsKey(name)) {
                    byCinema.put(name, new ArrayList<>());
                }
                byCinema.get(name).add(session);
            }
        }
        final String advanceSalesMessage = advanceSalesService.isAdvanceSale(filmId)
                ? advanceSalesService.getAdvanceSalesMessage(filmId) : null;
        int index = 0;
        for (final Map.Entry<String, List<Session>> entry : byCinema.entrySet()) {
            final String cinemaId = entry.getValue().get(0).getCinemaId();
            final Cinema cinema = cinemaService.getCinemaForId(cinemaId);
            final CinemaRowModel model = new CinemaRowModel(cinemaId,
                    cinema != null ? cinema.getName() : null,
                    cinema != null ? cinema.getAddressesSingleLine() : null,
                    advanceSalesMessage, buildAttrsSessionsModels(entry.getValue()));
            final CinemaRowView row = new CinemaRowView(getContext());
            row.populateModel(model, (item, rowModel) -> onSessionPicked(item.getSession()), ++index == byCinema.size());
            container.addView(row);
        }
        return !byCinema.isEmpty();
    }

    private String cinemaName(final String cinemaId) {
        final Cinema cinema = cinemaService.getCinemaForId(cinemaId);
        return cinema != null && cinema.getName() != null ? cinema.getName() : cinemaId;
    }
}
