/*
 * Drives FeedbackPromptViewModel with proxies of its collaborators that log every call into one
 * shared list. That lets the order of calls across strings, service, analytics, prompt and
 * navigator be asserted as a single sequence. recorder sets how the feedback-service availability
 * question is answered, and prompt builds the view model with one recorder per interface.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import nz.co.garlerex.android.movie.abc.analytics.AnalyticsEventProperty;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

public class FeedbackPromptViewModelTest {

    /**
     * Shared by every recorder, so entries from different interfaces interleave in call order.
     */
    private final List<String> calls = new ArrayList<>();

    /** Records each call on the interface by name, with a boolean argument when there is one. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type, boolean feedbackServiceAvailable) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            // Analytics events log only their FeedbackEvent property value, such as Prompt or
            // isEnjoyingApp, not the method name.
            if (name.equals("trackAnalyticsEvent")) {
                calls.add(String.valueOf(((Map<AnalyticsEventProperty, Object>) args[1]).get(AnalyticsEventProperty.FeedbackEvent)));
            } else if (name.equals("isFeedbackServiceAvailable")) {
                // The one answer that steers the flow; every recorder carries it, but only the
                // interface that declares the method asks.
                return feedbackServiceAvailable;
            } else if (name.equals("getString")) {
                return "text";
            } else {
                // Any other call logs its name, with a single boolean argument appended as
                // (value), as in setShouldAskForFeedback(false).
                calls.add(name + (args != null && args.length == 1 && args[0] instanceof Boolean ? "(" + args[0] + ")" : ""));
            }
            return null;
        });
    }

    private FeedbackPromptViewModel prompt(boolean feedbackServiceAvailable) {
        return new FeedbackPromptViewModel(recorder(StringResources.class, feedbackServiceAvailable),
                recorder(FeedbackService.class, feedbackServiceAvailable),
                recorder(IAnalyticsService.class, feedbackServiceAvailable),
                recorder(FeedbackPrompt.class, feedbackServiceAvailable),
                recorder(FeedbackNavigator.class, feedbackServiceAvailable), null, true);
    }

    /** Enjoying the app leads to the store; each answer is tracked and the prompt is not asked again. */
    @Test
    public void enjoyingTheAppLeadsToTheStore() {
        FeedbackPromptViewModel viewModel = prompt(true);
        viewModel.onPositiveClicked();
        viewModel.onPositiveClicked();
        // Prompt comes before both clicks, so it is logged when the view model is built; the
        // second positive click ends in showAppStore.
        assertEquals(List.of("Prompt", "isEnjoyingApp", "showNextText", "redirectToAppStore",
                "setShouldAskForFeedback(false)", "dismiss", "showAppStore"), calls);
    }

    /** Not enjoying it without a feedback service to write to ends in a thank-you with one button. */
    @Test
    public void notEnjoyingItWithoutFeedbackServiceOnlyThanks() {
        FeedbackPromptViewModel viewModel = prompt(false);
        viewModel.onNegativeClicked();
        // Without a feedback service, a negative answer goes straight to the THANKS step.
        assertEquals(FeedbackPromptViewModel.Step.THANKS, viewModel.getStep());
        viewModel.onPositiveClicked();
        // hideNegativeButton leaves a single button, and no showAppStore appears on this path.
        assertEquals(List.of("Prompt", "isNotEnjoyingApp", "showNextText", "hideNegativeButton",
                "setShouldAskForFeedback(false)", "dismiss"), calls);
    }
}
