package unnamed;

/**
 * Whether a booked concession has been collected; Undetermined until the cinema reports it.
 */
public enum CollectedStatus {
    Undetermined
}
