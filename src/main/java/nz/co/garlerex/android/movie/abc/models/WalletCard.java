package nz.co.garlerex.android.movie.abc.models;

import java.io.Serializable;

import org.joda.time.DateTime;

import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

/**
 * A saved payment card. Only a masked number and a token to pay with are known.
 */
public class WalletCard implements Serializable {
    private final WalletCardType type;
    private final String accessToken;
    private final String maskedCardNumber;
    private final DateTime cardExpiry;
    private final String cardType;

    public WalletCard(WalletCardType type, String accessToken, String maskedCardNumber, DateTime cardExpiry, String cardType) {
        this.type = type;
        this.accessToken = accessToken;
        this.maskedCardNumber = maskedCardNumber;
        this.cardExpiry = cardExpiry;
        this.cardType = cardType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    /**
     * The card brand: "Visa", "MasterCard", ... or "Unknown".
     */
    public String getCardType() {
        return cardType;
    }

    /**
     * The expiry as month and year, e.g. "05/27"; empty when it is not known.
     */
    public String getFormattedExpiryDate(StringResources stringResources) {
        return cardExpiry == null ? "" : cardExpiry.toString("MM/yy");
    }

    public enum WalletCardType {
        SavedCreditCard
    }
}
