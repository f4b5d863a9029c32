package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.models.Session;

/**
 * The seat plans loaded for the order's sessions. A session's plan is dropped when its tickets
 * change, since the seats the server holds for the order change with them.
 */
@Singleton
public class SeatingData {

    private final Map<String, Theatre> seatPlans = new HashMap<>();

    @Inject
    private SessionData sessionData;

    public synchronized void setSeatPlanForSession(String sessionId, Theatre seatPlan) {
        seatPlans.put(sessionId, seatPlan);
    }

    /** The session's seat plan, or null when it has to be loaded. */
    public synchronized Theatre getSeatPlanForSession(String sessionId) {
        return seatPlans.get(sessionId);
    }

    public synchronized void resetSeatsForSession(String sessionId) {
        seatPlans.remove(sessionId);
    }

    /** True when the loaded session has allocated seating, so its seats are picked. */
    public boolean isAllocatedSeating(String indexingSessionId) {
        Session session = sessionData.getSessionForId(indexingSessionId);
        return session != null && session.getIsAllocatedSeating();
    }
}
