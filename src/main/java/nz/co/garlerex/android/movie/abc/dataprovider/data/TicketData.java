/*
 * Caches the ticket types loaded for each session id, with access synchronized on the instance.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.framework.model.SessionTicketType;

/** The ticket types (with prices) offered for each session, as loaded for the order. */
@Singleton
public class TicketData {

    /**
     * Keyed by session id; setting a session again replaces its list.
     */
    private final Map<String, List<SessionTicketType>> ticketsBySession = new HashMap<>();

    public synchronized void setTicketsForSession(String sessionId, List<SessionTicketType> tickets) {
        ticketsBySession.put(sessionId, tickets);
    }

    public synchronized List<SessionTicketType> getTicketsForSession(String sessionId) throws NoDataAvailableException {
        List<SessionTicketType> tickets = ticketsBySession.get(sessionId);
        // A missing session, or one stored as null, throws; an empty list is returned as is.
        if (tickets == null) {
            throw new NoDataAvailableException("No tickets loaded for session " + sessionId);
        }
        return tickets;
    }

    /**
     * Drops every session's tickets, after which each get throws until its session is set again.
     */
    public synchronized void clear() {
        ticketsBySession.clear();
    }
}
