package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

/**
 * Standard checkout goes through the Masterpass pages; Express pays with a card already paired.
 */
public enum MasterPassCheckoutMode {
    Standard,
    Express
}
