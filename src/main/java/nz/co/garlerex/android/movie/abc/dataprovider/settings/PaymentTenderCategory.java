package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/** Tender category of a partial payment, sent as its {@code toString()}. */
public enum PaymentTenderCategory {
    CREDIT, SVS, LOYALTY
}
