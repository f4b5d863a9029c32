package nz.co.garlerex.android.movie.abc.analytics;

/** Keys of the properties sent with an {@link AnalyticsEvent}. */
public enum AnalyticsEventProperty {
    FeedbackEvent,
    FeedbackPromptType,
    ExpressPaymentType
}
