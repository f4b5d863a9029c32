package unnamed;

/**
 * Where and how concessions are delivered to a seat. No part of it is set by the app.
 */
public class InSeatDeliveryInfo {
}
