package unnamed;

/**
 * A card saved in a wallet. Only a masked number and a token to pay with are sent.
 */
public class CardWalletItem {
    public String AccessToken;
    public String MaskedCardNumber;
    public String CardExpiry;
    public String CardType;
}
