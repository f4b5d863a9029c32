/*
 * Holds one showing of a film at a cinema, filled through setters, and for a booked session also
 * the ticket lines and seats bought. setCinema and setFilm copy the linked object's id into
 * cinemaId or filmId, so the id follows the object unless setCinemaId or setFilmId is called
 * afterwards. isDeliverable joins the deliverable-area flag with the delivery cut-off checked
 * against the current clock, and getTicketLoyaltyPoints sums points across the ticket lines.
 * Primitive fields default to 0 or false when never set; boxed fields, lists and arrays default to
 * null.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.List;

import org.joda.time.DateTime;

/**
 * A showing of a film at a cinema. ID is unique across cinemas ("cinemaId-sessionId"); sessionId
 * is the cinema's own id. A booked session also holds the tickets and seats bought for it.
 */
public class Session {
    /**
     * Unique across cinemas, unlike sessionId, so it is the key to use when sessions from several
     * cinemas are mixed.
     */
    private String ID;
    private String sessionId;
    private String cinemaId;
    private Cinema cinema;
    private String filmId;
    private Film film;
    private DateTime showtime;
    private DateTime endTime;
    private DateTime deliveryEndTime;
    private String screenName;
    private int screenNumber;
    private boolean isAllocatedSeating;
    private boolean hasDeliverableArea;
    private String[] attributeShortNames;
    private boolean allowChildAdmits;
    private boolean allowTicketSales;
    private Integer trailerDuration;
    /**
     * Boxed: null stays distinct from 0, so check before unboxing.
     */
    private Integer seatsAvailable;
    /**
     * Null until set; SoldOutStatus.convert maps a null or unknown source value to No, but this
     * field itself is not defaulted.
     */
    private SoldOutStatus soldOutStatus;
    private List<Ticket> tickets;
    private List<Seat> seats;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public Cinema getCinema() {
        return cinema;
    }

    /** The cinema, and its id, which the session's mapping gives only through the cinema. */
    public void setCinema(Cinema cinema) {
        this.cinema = cinema;
        // A null cinema clears the object but keeps the old cinemaId, so the id can outlive the
        // cinema it came from.
        if (cinema != null) {
            this.cinemaId = cinema.getId();
        }
    }

    public String getFilmId() {
        return filmId;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public Film getFilm() {
        return film;
    }

    /** The film, and its id, which the session's mapping gives only through the film. */
    public void setFilm(Film film) {
        this.film = film;
        // As in setCinema, a null film clears the object and leaves filmId as it was.
        if (film != null) {
            this.filmId = film.getId();
        }
    }

    public DateTime getShowtime() {
        return showtime;
    }

    public void setShowtime(DateTime showtime) {
        this.showtime = showtime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public void setEndTime(DateTime endTime) {
        this.endTime = endTime;
    }

    public DateTime getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public void setDeliveryEndTime(DateTime deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public int getScreenNumber() {
        return screenNumber;
    }

    public void setScreenNumber(int screenNumber) {
        this.screenNumber = screenNumber;
    }

    public boolean getIsAllocatedSeating() {
        return isAllocatedSeating;
    }

    public void setIsAllocatedSeating(boolean isAllocatedSeating) {
        this.isAllocatedSeating = isAllocatedSeating;
    }

    public boolean getHasDeliverableArea() {
        return hasDeliverableArea;
    }

    public void setHasDeliverableArea(boolean hasDeliverableArea) {
        this.hasDeliverableArea = hasDeliverableArea;
    }

    public String[] getAttributeShortNames() {
        return attributeShortNames;
    }

    public void setAttributeShortNames(String[] attributeShortNames) {
        this.attributeShortNames = attributeShortNames;
    }

    public boolean getAllowChildAdmits() {
        return allowChildAdmits;
    }

    public void setAllowChildAdmits(boolean allowChildAdmits) {
        this.allowChildAdmits = allowChildAdmits;
    }

    public boolean getAllowTicketSales() {
        return allowTicketSales;
    }

    public void setAllowTicketSales(boolean allowTicketSales) {
        this.allowTicketSales = allowTicketSales;
    }

    public Integer getTrailerDuration() {
        return trailerDuration;
    }

    public void setTrailerDuration(Integer trailerDuration) {
        this.trailerDuration = trailerDuration;
    }

    public Integer getSeatsAvailable() {
        return seatsAvailable;
    }

    public void setSeatsAvailable(Integer seatsAvailable) {
        this.seatsAvailable = seatsAvailable;
    }

    public SoldOutStatus getSoldOutStatus() {
        return soldOutStatus;
    }

    public void setSoldOutStatus(SoldOutStatus soldOutStatus) {
        this.soldOutStatus = soldOutStatus;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public List<Seat> getSeats() {
        return seats;
    }

    public void setSeats(List<Seat> seats) {
        this.seats = seats;
    }

    /**
     * Food can be delivered to seats of this session: it has a deliverable area and delivery has
     * not closed yet (no delivery end time means it stays open).
     */
    public boolean isDeliverable() {
        // Short-circuits to false without a deliverable area; otherwise isAfterNow compares with
        // the system clock, so with a cut-off of 19:30 the result is true at 19:00 and false from
        // 19:30 on, and repeated calls can differ.
        return hasDeliverableArea && (deliveryEndTime == null || deliveryEndTime.isAfterNow());
    }

    /**
     * The loyalty points the booked tickets cost: each ticket line's cost times its count.
     */
    public double getTicketLoyaltyPoints() {
        // Starts at 0 and stays 0 when tickets is null; e.g. lines of 2 tickets at 150 points and
        // 1 at 200 give 2 * 150 + 1 * 200 = 500.
        double points = 0;
        if (tickets != null) {
            for (Ticket ticket : tickets) {
                points += ticket.loyaltyPointsCost * ticket.ticketCount;
            }
        }
        return points;
    }
}
