package unnamed;

import org.joda.time.DateTime;

/**
 * A card saved in a wallet. Only a masked number and a token to pay with are sent.
 */
public class CardWalletItem {
    public String AccessToken;
    public String MaskedCardNumber;
    public DateTime CardExpiry;
    public String CardType;
}
