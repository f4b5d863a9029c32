package unnamed;

/**
 * A discount to apply to a ticket of the order. No part of it is set by the app.
 */
public class TicketDiscount {
}
