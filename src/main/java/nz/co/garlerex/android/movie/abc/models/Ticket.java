package nz.co.garlerex.android.movie.abc.models;

/**
 * A ticket line of a booked session: how many tickets of one type, and at what price.
 */
public class Ticket {
    public String description;
    public String ticketTypeCode;
    public int priceInCents;
    public int undiscountedPriceInCents;
    public double loyaltyPointsCost;
    public int ticketCount;
}
