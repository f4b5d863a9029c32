package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.OptionalInt;

/** The credit card the user saved on this device. */
public interface UserCreditCardSettings {

    boolean haveSavedCard();

    String getCardNumber();

    OptionalInt getCardExpiryMonth();

    OptionalInt getCardExpiryYear();

    String getCardHolderName();
}
