package unnamed;

/**
 * What a loyalty reward item gives.
 */
public enum ItemType {
    TICKET,
    CONCESSION
}
