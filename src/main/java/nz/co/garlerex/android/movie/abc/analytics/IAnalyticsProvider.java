package nz.co.garlerex.android.movie.abc.analytics;

/** Gives the purchase flow's analytics to the screens in it. */
public interface IAnalyticsProvider {
    IPurchaseFlowAnalyticsHelper providePurchaseFlowAnalytics();
}
