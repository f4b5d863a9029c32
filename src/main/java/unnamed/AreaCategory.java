package unnamed;

/**
 * A category of seating areas in a seat plan. No part of it is read by the app.
 */
public class AreaCategory {
}
