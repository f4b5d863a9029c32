package unnamed;

/**
 * The card a booking was paid with, as a search key for GetBookings. No part of it is set by the
 * app.
 */
public class CardInfo {
}
