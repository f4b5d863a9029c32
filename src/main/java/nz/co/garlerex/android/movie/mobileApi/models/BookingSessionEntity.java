/*
 * Models one screening within a booking: showtime, end time, delivery end time, film, screen,
 * tickets, seats, seating flags and a session id. equals and hashCode treat showtime and endTime
 * by their local date and time only, ignoring zone and offset. deliveryEndTime is compared as a
 * full DateTime, zone included. sessionId has no setter, so Gson's field access fills it when
 * parsed.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import java.util.Arrays;

import org.joda.time.DateTime;

public class BookingSessionEntity {
	private DateTime showtime;
	private BookingFilmEntity film;
	private String screenName;
	private BookingTicketEntity[] tickets;
	private BookingSeatEntity[] seats;
	private DateTime endTime;
	private DateTime deliveryEndTime;
	private boolean isAllocatedSeating;
	private boolean hasDeliverableSeats;
	private String sessionId;
	public DateTime getShowtime() {
		return showtime;
	}
	public void setShowtime(DateTime showtime) {
		this.showtime = showtime;
	}
	public BookingFilmEntity getFilm() {
		return film;
	}
	public void setFilm(BookingFilmEntity film) {
		this.film = film;
	}
	public String getScreenName() {
		return screenName;
	}
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
	public BookingTicketEntity[] getTickets() {
		return tickets;
	}
	public void setTickets(BookingTicketEntity[] tickets) {
		this.tickets = tickets;
	}
	public BookingSeatEntity[] getSeats() {
		return seats;
	}
	public void setSeats(BookingSeatEntity[] seats) {
		this.seats = seats;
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
	public boolean getIsAllocatedSeating() {
		return isAllocatedSeating;
	}
	public void setIsAllocatedSeating(boolean isAllocatedSeating) {
		this.isAllocatedSeating = isAllocatedSeating;
	}
	public boolean getHasDeliverableSeats() {
		return hasDeliverableSeats;
	}
	public void setHasDeliverableSeats(boolean hasDeliverableSeats) {
		this.hasDeliverableSeats = hasDeliverableSeats;
	}
	public String getSessionId() {
		return sessionId;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the local date-time rather than the DateTime, so two showtimes that equals
		// accepts also hash the same.
		result = prime * result + ((showtime == null) ? 0 : showtime.toLocalDateTime().hashCode());
		result = prime * result + ((film == null) ? 0 : film.hashCode());
		result = prime * result + ((screenName == null) ? 0 : screenName.hashCode());
		result = prime * result + Arrays.hashCode(tickets);
		result = prime * result + Arrays.hashCode(seats);
		result = prime * result + (deliveryEndTime != null ? deliveryEndTime.hashCode() : 0);
		result = prime * result + ((endTime == null) ? 0 : endTime.toLocalDateTime().hashCode());
		// Boolean.hashCode gives 1231 for true and 1237 for false.
		result = prime * result + (Boolean.valueOf(hasDeliverableSeats).hashCode());
		result = prime * result + (Boolean.valueOf(isAllocatedSeating).hashCode());
		result = prime * result + ((sessionId == null) ? 0 : sessionId.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because this uses instanceof, unlike the getClass checks in the other models, a subclass
		// instance can compare equal to this class.
		if (!(obj instanceof BookingSessionEntity))
			return false;
		BookingSessionEntity other = (BookingSessionEntity) obj;
		if (sessionId == null) {
			if (other.sessionId != null)
				return false;
		} else if (!sessionId.equals(other.sessionId))
			return false;
		// Times are compared by their local date and time only
		if (showtime == null) {
			// For example, 19:30 at +12:00 and 19:30 at +13:00 are equal here though an hour
			// apart, while 19:00 at +12:00 and 20:00 at +13:00, the same instant, are not.
			if (other.showtime != null)
				return false;
		} else if (other.showtime == null || !showtime.toLocalDateTime().equals(other.showtime.toLocalDateTime()))
			return false;
		// endTime gets the same local-only comparison as showtime.
		if (endTime == null) {
			if (other.endTime != null)
				return false;
		} else if (other.endTime == null || !endTime.toLocalDateTime().equals(other.endTime.toLocalDateTime()))
			return false;
		if (film == null) {
			if (other.film != null)
				return false;
		} else if (!film.equals(other.film))
			return false;
		if (screenName == null) {
			if (other.screenName != null)
				return false;
		} else if (!screenName.equals(other.screenName))
			return false;
		// Arrays.equals itself treats two nulls as equal and a null against a non-null as unequal;
		// otherwise it compares each ticket with its own equals, in order.
		if (tickets == null) {
			if (other.tickets != null)
				return false;
		} else if (!Arrays.equals(tickets, other.tickets))
			return false;
		if (seats == null) {
			if (other.seats != null)
				return false;
		} else if (!Arrays.equals(seats, other.seats))
			return false;
		// deliveryEndTime needs the same instant and zone, so an offset difference here makes two
		// sessions unequal even when their showtimes match.
		if (deliveryEndTime != null ? !deliveryEndTime.equals(other.deliveryEndTime) : other.deliveryEndTime != null)
			return false;
		if (isAllocatedSeating != other.isAllocatedSeating) return false;
		if (hasDeliverableSeats != other.hasDeliverableSeats) return false;

		return true;
	}
	

}
