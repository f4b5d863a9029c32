package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * A purchase: tickets for a session, concessions, or both. A linked booking holds concessions
 * bought for the tickets of another booking (LinkedBookingId).
 */
public class Booking {
    /**
     * Booking types for getType() and hasType(). A linked concession booking is both CONCESSIONS
     * and LINKED (6).
     */
    private static final int TICKETS = 1;
    private static final int CONCESSIONS = 2;
    private static final int LINKED = 4;

    private static final int DELIVER_TO_SEAT = 1;

    public String vistaBookingId;
    public String vistaBookingNumber;
    public int vistaTransNumber;
    public String LinkedBookingId;
    public String barcode;
    public String bookingReference;
    public int bookingSource;
    public Cinema cinema;
    public List<Session> sessions = new ArrayList<>();
    public List<BookingConcession> concessions = new ArrayList<>();
    public Customer customer;
    public String loyaltyMemberId;
    public BookingDeliveryInfo deliveryInfo;
    public double loyaltyPointsBalance;
    public double loyaltyPointsEarned;
    public double loyaltyPointsRedeemed;
    public int bookingFeeCents;
    public int totalPurchaseValueCents;
    public int totalSavingsInCents;
    public DateTime creationTime;
    public DateTime collectedDate;
    public String orderComment;
    public String paymentTokenType;
    public BookingPrepareStatus prepareStatus;
    public DateTime prepareStatusDate;

    public Cinema getCinema() {
        return cinema;
    }

    /**
     * The first session; null when the booking has none.
     */
    public Session getSession() {
        return getSession(null);
    }

    /**
     * The session with the given id; for a null or empty id the first session. Null when there is
     * no such session.
     */
    public Session getSession(String sessionId) {
        if (sessions == null || sessions.isEmpty()) {
            return null;
        }
        if (sessionId == null || sessionId.isEmpty()) {
            return sessions.get(0);
        }
        for (Session session : sessions) {
            if (sessionId.equals(session.getSessionId())) {
                return session;
            }
        }
        return null;
    }

    /**
     * True when no session of the booking has tickets.
     */
    public boolean isConcessionOnlyBooking() {
        if (sessions != null) {
            for (Session session : sessions) {
                if (session.getTickets() != null && !session.getTickets().isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isLinkedBooking() {
        return LinkedBookingId != null && !LinkedBookingId.isEmpty();
    }

    /**
     * True when the booking has concessions and all of them are delivered to the seat.
     */
    public boolean isDeliveryOnlyConcessionBooking() {
        return !getConcessionItemsForDelivery().isEmpty()
                && getConcessionItemsForDelivery().size() == concessions.size();
    }

    /**
     * True when the booking has concessions and all of them are picked up.
     */
    public boolean isPickUpOnlyConcessionBooking() {
        return concessions != null && !concessions.isEmpty() && getConcessionItemsForDelivery().isEmpty();
    }

    /**
     * The concessions delivered to the seat; never null.
     */
    public List<BookingConcession> getConcessionItemsForDelivery() {
        List<BookingConcession> result = new ArrayList<>();
        if (concessions != null) {
            for (BookingConcession concession : concessions) {
                if (concession.deliveryOption == DELIVER_TO_SEAT) {
                    result.add(concession);
                }
            }
        }
        return result;
    }

    /**
     * Merges concession lines that differ only in quantity into one line, adding up the quantity,
     * the cost, the points and the delivery seats. Merging again changes nothing.
     */
    public void groupConcessions() {
        if (concessions == null) {
            return;
        }
        List<BookingConcession> grouped = new ArrayList<>();
        for (BookingConcession concession : concessions) {
            BookingConcession same = null;
            for (BookingConcession line : grouped) {
                if (isSameLine(line, concession)) {
                    same = line;
                    break;
                }
            }
            if (same == null) {
                grouped.add(concession);
            } else {
                same.quantityBooked += concession.quantityBooked;
                same.costInCents += concession.costInCents;
                same.totalLoyaltyPointsCost += concession.totalLoyaltyPointsCost;
                if (concession.deliverySeats != null) {
                    if (same.deliverySeats == null) {
                        same.deliverySeats = new HashSet<>();
                    }
                    same.deliverySeats.addAll(concession.deliverySeats);
                }
            }
        }
        concessions = grouped;
    }

    private static boolean isSameLine(BookingConcession a, BookingConcession b) {
        return Objects.equals(a.itemId, b.itemId)
                && Objects.equals(a.hopk, b.hopk)
                && Objects.equals(a.description, b.description)
                && Objects.equals(a.summary, b.summary)
                && Objects.equals(a.comment, b.comment)
                && a.priceInCents == b.priceInCents
                && a.loyaltyPointsCost == b.loyaltyPointsCost
                && a.deliveryOption == b.deliveryOption
                && Objects.equals(a.modifiers, b.modifiers)
                && Objects.equals(a.purchaseType, b.purchaseType)
                && a.prepareStatus == b.prepareStatus;
    }

    /**
     * 1 for a booking with tickets, 2 for concessions only, 6 for concessions linked to another
     * booking.
     */
    public int getType() {
        if (!isConcessionOnlyBooking()) {
            return TICKETS;
        }
        return isLinkedBooking() ? CONCESSIONS | LINKED : CONCESSIONS;
    }

    /**
     * True when the booking's type includes every bit of the given type.
     */
    public boolean hasType(int type) {
        return (getType() & type) == type;
    }
}
