/*
 * Writes each analytics call to the log under one tag instead of sending it anywhere. setFlow
 * stores the current purchase flow, and the event, revenue and both deprecated trackEvent logs
 * append it. Launch and loyalty login logs leave it out.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import com.google.inject.Singleton;

import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;
import unnamed.LoyaltyMember;

/**
 * Records analytics events in the app's log, each with the purchase flow the user is on.
 */
@Singleton
public class AnalyticsService implements IAnalyticsService {

    private static final String TAG = "Analytics";

    /**
     * Null until setFlow is first called, so earlier logs read "flow null". As a singleton, one
     * caller's setFlow shows in every caller's later logs.
     */
    private String flow;

    @Override
    public void trackAnalyticsEvent(final AnalyticsEvent event, final Map<AnalyticsEventProperty, Object> properties) {
        Timber.tag(TAG).i("%s %s (flow %s)", event, properties, flow);
    }

    @Override
    public void setFlow(final String flow) {
        this.flow = flow;
    }

    @Override
    public void trackRevenue(final int amount) {
        Timber.tag(TAG).i("Revenue %d (flow %s)", amount, flow);
    }

    @Override
    public void trackLaunch() {
        Timber.tag(TAG).i("Launch");
    }

    @Override
    public void trackLoyaltyMemberLogin(final LoyaltyMember loyaltyMember) {
        // A null member logs "null" instead of throwing.
        Timber.tag(TAG).i("Loyalty member login %s", loyaltyMember == null ? null : loyaltyMember.MemberId);
    }

    @Override
    @Deprecated
    public void trackEvent(final String eventName, final JSONObject jsonProperties) {
        Timber.tag(TAG).i("%s %s (flow %s)", eventName, jsonProperties, flow);
    }

    @Override
    @Deprecated
    public void trackEvent(final String eventName) {
        Timber.tag(TAG).i("%s (flow %s)", eventName, flow);
    }
}
