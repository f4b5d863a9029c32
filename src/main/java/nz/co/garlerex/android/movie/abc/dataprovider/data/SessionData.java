package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.models.Session;

/** The sessions loaded so far, by id; loading more sessions adds to them. */
@Singleton
public class SessionData {

    private final Map<String, Session> sessions = new HashMap<>();

    public synchronized void addSessions(List<Session> loaded) {
        for (Session session : loaded) {
            sessions.put(session.getID(), session);
        }
    }

    /** The session with that id, or null when it has not been loaded. */
    public synchronized Session getSessionForId(String sessionId) {
        return sessions.get(sessionId);
    }

    /** The loaded sessions of the film. */
    public synchronized List<Session> getSessionsForFilm(String filmId) {
        List<Session> result = new ArrayList<>();
        for (Session session : sessions.values()) {
            if (filmId != null && filmId.equals(session.getFilmId())) {
                result.add(session);
            }
        }
        return result;
    }

    public synchronized void clear() {
        sessions.clear();
    }
}
