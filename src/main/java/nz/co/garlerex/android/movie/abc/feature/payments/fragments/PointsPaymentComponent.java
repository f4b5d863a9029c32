package nz.co.garlerex.android.movie.abc.feature.payments.fragments;

/** The pay-with-points option of the payment screen, as PaymentComponentFactory adds it; it has no form of its own. */
public class PointsPaymentComponent extends PaymentComponent {
}
