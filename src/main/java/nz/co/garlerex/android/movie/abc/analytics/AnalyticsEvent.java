package nz.co.garlerex.android.movie.abc.analytics;

/** Events sent with {@link IAnalyticsService#trackAnalyticsEvent}. */
public enum AnalyticsEvent {
    InAppFeedback,
    AddFoodToBooking,
    ExpressPayment
}
