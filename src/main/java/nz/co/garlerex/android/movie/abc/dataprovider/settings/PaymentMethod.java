package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/** How tickets are paid: in a web page of the payment provider, by credit card in the app, or not at all. */
public enum PaymentMethod {
    WEB, CREDIT, DISABLED
}
