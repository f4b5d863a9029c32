/*
 * Analytics contract used by the helpers; FeedbackAnalyticsHelper calls only trackAnalyticsEvent,
 * passing enum-keyed property maps.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import org.json.JSONObject;

import unnamed.LoyaltyMember;

public interface IAnalyticsService {
    void trackAnalyticsEvent(final AnalyticsEvent event, final Map<AnalyticsEventProperty, Object> properties);
    void setFlow(final String flow);
    void trackRevenue(final int amount);
    void trackLaunch();
    void trackLoyaltyMemberLogin(LoyaltyMember loyaltyMember);

    /**
     * Events named by string; trackAnalyticsEvent is the non-deprecated path.
     */
    @Deprecated
    void trackEvent(String eventName, JSONObject jsonProperties);

    @Deprecated
    void trackEvent(String eventName);
}
