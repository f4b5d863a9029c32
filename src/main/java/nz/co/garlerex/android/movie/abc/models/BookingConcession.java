package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

import unnamed.CollectedStatus;

/**
 * A concession line of a booking. priceInCents is the unit price; costInCents what the whole line
 * cost, modifiers included. deliveryOption 1 means delivered to the seat, any other value picked
 * up at the counter.
 */
public class BookingConcession {
    public String itemId;
    public String hopk;
    public String description;
    public String summary;
    public String comment;
    public int priceInCents;
    public int costInCents;
    public int quantityBooked;
    public int quantityRefunded;
    public double loyaltyPointsCost;
    public double totalLoyaltyPointsCost;
    public int deliveryOption;
    public Set<DeliverySeat> deliverySeats;
    public List<BookingModifier> modifiers = new ArrayList<>();
    public CollectedStatus collectedStatus;
    public String purchaseType;
    public BookingPrepareStatus prepareStatus;
    public DateTime prepareStatusDate;
}
