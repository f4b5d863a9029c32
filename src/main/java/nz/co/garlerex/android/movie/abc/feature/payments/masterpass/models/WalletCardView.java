package nz.co.garlerex.android.movie.abc.feature.payments.masterpass.models;

/**
 * A paired Masterpass card as offered for express checkout: its access token (id) and its masked
 * number.
 */
public class WalletCardView {

    public final String id;

    public final String maskedCardNumber;

    public WalletCardView(String id, String maskedCardNumber) {
        this.id = id;
        this.maskedCardNumber = maskedCardNumber;
    }
}
