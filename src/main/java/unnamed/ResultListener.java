package unnamed;

/**
 * The listener a DetachableReceiver holds for the results it receives.
 */
public interface ResultListener {
}
