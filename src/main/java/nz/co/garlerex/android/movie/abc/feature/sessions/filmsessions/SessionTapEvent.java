package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions;

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionItemModel;

/**
 * A tap on a session time.
 */
public interface SessionTapEvent {
    void onSessionTap(SessionItemModel sessionItemModel);
}
