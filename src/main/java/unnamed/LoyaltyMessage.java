package unnamed;

import org.joda.time.DateTime;

/**
 * A message sent to a loyalty member (its text in MessageText). MessageReadDate stays null until
 * the member reads it.
 */
public class LoyaltyMessage {
    public String MessageId;
    public int RecognitionId;
    public DateTime MessageReadDate;
    public String MessageText;
}
