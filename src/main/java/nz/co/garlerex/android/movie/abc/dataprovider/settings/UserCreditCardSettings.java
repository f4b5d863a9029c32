package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/** The credit card the user saved on this device (the expiry month and year as entered). */
public interface UserCreditCardSettings {

    boolean haveSavedCard();

    String getCardNumber();

    void setCardNumber(String cardNumber);

    String getCardExpiryMonth();

    void setCardExpiryMonth(String cardExpiryMonth);

    String getCardExpiryYear();

    void setCardExpiryYear(String cardExpiryYear);

    String getCardHolderName();

    void setCardHolderName(String cardHolderName);
}
