package nz.co.garlerex.android.movie.abc.analytics;

/** Tracks the steps of the purchase flow. */
public interface IPurchaseFlowAnalyticsHelper {
    void trackAddFoodToBooking();

    void trackExpressPayment(ExpressPaymentType type);
}
