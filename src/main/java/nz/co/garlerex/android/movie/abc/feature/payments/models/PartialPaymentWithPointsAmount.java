package nz.co.garlerex.android.movie.abc.feature.payments.models;

/**
 * A part of the payment made with loyalty points.
 */
public interface PartialPaymentWithPointsAmount {

    double getLoyaltyPointsAmount();
}
