/*
 * Turns the purchase flow's steps into AnalyticsEvent calls on the injected IAnalyticsService,
 * building each event's property map on the way.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import com.google.inject.Inject;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/** Sends the purchase flow's steps as analytics events. */
public class PurchaseFlowAnalyticsHelper implements IPurchaseFlowAnalyticsHelper {

    private final IAnalyticsService analyticsService;

    @Inject
    public PurchaseFlowAnalyticsHelper(IAnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    @Override
    public void trackAddFoodToBooking() {
        // An event with no properties still gets an empty, mutable map, not null.
        analyticsService.trackAnalyticsEvent(AnalyticsEvent.AddFoodToBooking, new HashMap<AnalyticsEventProperty, Object>());
    }

    @Override
    public void trackExpressPayment(ExpressPaymentType type) {
        final Map<AnalyticsEventProperty, Object> eventProperties = new EnumMap<>(AnalyticsEventProperty.class);
        // Stored as the constant's name, e.g. "MasterPass". A null type throws
        // NullPointerException here.
        eventProperties.put(AnalyticsEventProperty.ExpressPaymentType, type.name());
        analyticsService.trackAnalyticsEvent(AnalyticsEvent.ExpressPayment, eventProperties);
    }
}
