/*
 * Sends in-app feedback analytics events through an IAnalyticsService, tagging each one with the
 * prompt type the helper currently holds. The type starts as the menu-option prompt and changes
 * only through setOrderCompletionPrompt. It must therefore be set before the tracking calls that
 * should carry it, and it stays in force for every later call on the same instance. Each track
 * method builds a fresh two-entry map, a step name under FeedbackEvent and the prompt type under
 * FeedbackPromptType, and reports it as one InAppFeedback event.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.HashMap;
import java.util.Map;

public class FeedbackAnalyticsHelper {
    /**
     * The only two values ever stored in promptType and sent under FeedbackPromptType.
     */
    private static final String PROMPT_TYPE_AFTER_ORDER = "OrderCompletionPrompt";
    private static final String PROMPT_TYPE_FROM_MENU = "MenuOptionPrompt";
    @PromptType
    private String promptType;
    private final IAnalyticsService analyticsService;
    public FeedbackAnalyticsHelper(IAnalyticsService analyticsService) {
        // Until setOrderCompletionPrompt(true) is called, events are reported as menu prompts.
        this.promptType = PROMPT_TYPE_FROM_MENU; // default
        this.analyticsService = analyticsService;
    }

    public void setOrderCompletionPrompt(boolean isCompletionPrompt) {
        // Example: true gives OrderCompletionPrompt; false, including a later call with false,
        // returns to MenuOptionPrompt.
        this.promptType = isCompletionPrompt ? PROMPT_TYPE_AFTER_ORDER : PROMPT_TYPE_FROM_MENU;
    }

    public void trackPrompt() {
        // Example: after setOrderCompletionPrompt(true), this sends InAppFeedback with
        // FeedbackEvent "Prompt" and FeedbackPromptType "OrderCompletionPrompt".
        final Map<AnalyticsEventProperty, Object> eventProperties = new HashMap<AnalyticsEventProperty, Object>();
        eventProperties.put(AnalyticsEventProperty.FeedbackEvent, "Prompt");
        eventProperties.put(AnalyticsEventProperty.FeedbackPromptType, this.promptType);
        analyticsService.trackAnalyticsEvent(AnalyticsEvent.InAppFeedback, eventProperties);
    }

    public void trackIsEnjoyingApp() {
        // A new map on each call, so no properties carry over from one event to the next.
        final Map<AnalyticsEventProperty, Object> eventProperties = new HashMap<AnalyticsEventProperty, Object>();
        eventProperties.put(AnalyticsEventProperty.FeedbackEvent, "isEnjoyingApp");
        eventProperties.put(AnalyticsEventProperty.FeedbackPromptType, this.promptType);
        analyticsService.trackAnalyticsEvent(AnalyticsEvent.InAppFeedback, eventProperties);
    }

    public void trackIsNotEnjoyingApp() {
        final Map<AnalyticsEventProperty, Object> eventProperties = new HashMap<AnalyticsEventProperty, Object>();
        eventProperties.put(AnalyticsEventProperty.FeedbackEvent, "isNotEnjoyingApp");
        eventProperties.put(AnalyticsEventProperty.FeedbackPromptType, this.promptType);
        analyticsService.trackAnalyticsEvent(AnalyticsEvent.InAppFeedback, eventProperties);
    }

    /**
     * The steps from here on share the same property layout and differ only in the FeedbackEvent
     * value.
     */
    public void trackRedirectToAppStore() {
        final Map<AnalyticsEventProperty, Object> eventProperties = new HashMap<AnalyticsEventProperty, Object>();
        eventProperties.put(AnalyticsEventProperty.FeedbackEvent, "redirectToAppStore");
        eventProperties.put(AnalyticsEventProperty.FeedbackPromptType, this.promptType);
        analyticsService.trackAnalyticsEvent(AnalyticsEvent.InAppFeedback, eventProperties);
    }

    public void trackDeclineAppStoreFeedback() {
        final Map<AnalyticsEventProperty, Object> eventProperties = new HashMap<AnalyticsEventProperty, Object>();
        eventProperties.put(AnalyticsEventProperty.FeedbackEvent, "declineAppStoreFeedback");
        eventProperties.put(AnalyticsEventProperty.FeedbackPromptType, this.promptType);
        analyticsService.trackAnalyticsEvent(AnalyticsEvent.InAppFeedback, eventProperties);
    }

    public void trackShowFeedbackEmailForm() {
        final Map<AnalyticsEventProperty, Object> eventProperties = new HashMap<AnalyticsEventProperty, Object>();
        eventProperties.put(AnalyticsEventProperty.FeedbackEvent, "showFeedbackEmailForm");
        eventProperties.put(AnalyticsEventProperty.FeedbackPromptType, this.promptType);
        analyticsService.trackAnalyticsEvent(AnalyticsEvent.InAppFeedback, eventProperties);
    }

    public void trackDeclineEmailFeedback() {
        final Map<AnalyticsEventProperty, Object> eventProperties = new HashMap<AnalyticsEventProperty, Object>();
        eventProperties.put(AnalyticsEventProperty.FeedbackEvent, "declineEmailFeedback");
        eventProperties.put(AnalyticsEventProperty.FeedbackPromptType, this.promptType);
        analyticsService.trackAnalyticsEvent(AnalyticsEvent.InAppFeedback, eventProperties);
    }

    public void trackSubmittedFeedbackForm() {
        final Map<AnalyticsEventProperty, Object> eventProperties = new HashMap<AnalyticsEventProperty, Object>();
        eventProperties.put(AnalyticsEventProperty.FeedbackEvent, "submittedFeedbackForm");
        eventProperties.put(AnalyticsEventProperty.FeedbackPromptType, this.promptType);
        analyticsService.trackAnalyticsEvent(AnalyticsEvent.InAppFeedback, eventProperties);
    }

}
