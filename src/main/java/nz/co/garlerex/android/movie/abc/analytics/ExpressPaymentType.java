package nz.co.garlerex.android.movie.abc.analytics;

/** The express (quick pay) payment a purchase was made with. */
public enum ExpressPaymentType {
    MasterPass
}
