package unnamed;

/**
 * A concession to take off the order. No part of it is set by the app.
 */
public class ConcessionRemoval {
}
