package unnamed;

/**
 * A member's answer to a loyalty message.
 */
public class LoyaltyMessageResponse {
    public String MessageId;
}
