/*
 * Robolectric end-to-end test of the menu feedback path against the local server. It opens the
 * films screen, picks the leave-feedback menu item, answers the prompt dialog, builds the feedback
 * form from the started intent, fills the e-mail and message fields, chooses a cinema and submits.
 * It then checks that the form is finishing and that the server's feedback collection holds
 * exactly one entry carrying the message, the reply address and the cinema name.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackActivity;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptDialogFragment;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;

/**
 * "Leave feedback" in the films screen's menu asks whether the app is enjoyed; "Not
 * really" leads to the feedback form, whose message reaches the server.
 */
public class FeedbackJobTest extends AppStart {

    @Test
    public void feedbackFromTheMenuReachesTheServer() {
        Activity main = start();
        Injection.getInjector().getInstance(INavigationController.class).showMovieList();
        Intent next = shadowOf(main).getNextStartedActivity();
        FragmentActivity films = Robolectric.buildActivity(PurchaseFlowActivity.class, next).setup().get();
        settle(5);

        // The assertion needs the activity to report the menu click as handled.
        assertTrue(shadowOf(films).clickMenuItem(R.id.toolbar_leave_feedback_item));
        // A short settle lets the prompt dialog fragment be added before it is looked up by its
        // tag.
        settle(1);
        View prompt = films.getSupportFragmentManager().findFragmentByTag(FeedbackPromptDialogFragment.TAG).getView();
        // Both clicks go to the same prompt view, negative first and then positive; the form's
        // intent is only expected after both.
        prompt.findViewById(R.id.negative_button).performClick();
        prompt.findViewById(R.id.positive_button).performClick();
        next = shadowOf(films).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        settle(5);

        // The fields are found by position inside main_content's first child, the first being the
        // e-mail and the second the message, so reordering that layout breaks these lookups.
        ViewGroup fields = (ViewGroup) ((ViewGroup) form.findViewById(R.id.main_content)).getChildAt(0);
        ((TextInputLayout) fields.getChildAt(0)).getEditText().setText("ana@example.com");
        ((TextInputLayout) fields.getChildAt(1)).getEditText().setText("The seats were great.");
        Spinner cinemas = form.findViewById(R.id.spinner_cinema);
        // The last cinema in the spinner is chosen, and its name is what the server must receive.
        cinemas.setSelection(cinemas.getCount() - 1);
        form.findViewById(R.id.button_submit).performClick();
        // About two seconds for the submit request to reach the server before the checks run.
        settle(20);

        assertTrue(form.isFinishing());
        // A single entry shows the form sent the feedback once.
        assertEquals(1, server.collection("feedback").size());
        JsonObject sent = server.collection("feedback").get(0).getAsJsonObject();
        assertEquals("The seats were great.", sent.get("message").getAsString());
        assertEquals("ana@example.com", sent.get("replyToAddress").getAsString());
        // The cinema travels in a nested properties object under the key "Cinema Name", not as a
        // top-level field.
        assertEquals("Hilltop Cinema", sent.getAsJsonObject("properties").get("Cinema Name").getAsString());
    }
}
