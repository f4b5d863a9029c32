/*
 * Walks the session screens of the running app: a film's sessions per cinema, a cinema's films per
 * day, info dialogs for a film and a cinema, sharing a film's sessions, and web pages opened from
 * a ticket page and from the menu. follow runs an action, takes the intent it started and builds
 * that activity by hand, because Robolectric records started activities without launching them.
 * sessionsOfFilm and cinemaList use follow to reach the two starting screens. Views are found by
 * visible text or content description, and the click goes to their nearest clickable ancestor.
 * Results are read back through the injector, from the state machine and the shared OrderState.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.ui.activities.WebPageActivity;

/**
 * The session jobs in the running app: from the main screen to a film's or a cinema's
 * sessions, the film and cinema details, sharing a film's sessions, a web page from the menu.
 */
public class SessionJobsTest extends AppStart {

    @Test
    public void filmTapShowsItsSessionsAndPickingOneGoesToTickets() {
        Activity flow = sessionsOfFilm("The Long Voyage");
        assertEquals(PurchaseFlowActivity.class, flow.getClass());
        List<String> texts = textsOnScreen(flow);
        assertTrue(texts.toString(), texts.contains("Harbour Cinema"));
        assertTrue(texts.toString(), texts.contains("Riverside Cinema"));

        click(flow, "6:30 PM");
        settle(20);

        // Picking a session moves the state machine to the ticket list and records the session and
        // its cinema in the order.
        assertEquals(State.TICKET_LIST, Injection.getInjector().getInstance(IStateMachine.class).getCurrentState());
        OrderState order = Injection.getInjector().getInstance(OrderState.class);
        assertEquals("1001", order.getTicketingSessionId());
        assertEquals("0001", order.getSelectedCinemaId());

        // Tapping the accessibility note on the ticket page opens a web page whose loaded address
        // ends in /accessibility.
        Activity page = follow(flow, () -> click(flow, "Wheelchair accessible"));
        assertTrue(shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl().endsWith("/accessibility"));

        flow.onBackPressed(); // up to the film's sessions: every cinema again
        settle(20);
        assertTrue(textsOnScreen(flow).toString(), textsOnScreen(flow).contains("Riverside Cinema"));
    }

    @Test
    public void filmLeftWithBackThenACinemaShowsTheCinemasFilms() {
        start();
        // Navigation starts from the activity that the context provider reports, so the started
        // intent is read from that activity.
        Activity flow = follow(currentActivity(), () -> Injection.getInjector().getInstance(INavigationController.class).showMovieList());
        click(flow, "Laugh Track");
        settle(20);
        // Back leaves Laugh Track's sessions before the drawer is used; the cinema picked
        // afterwards is expected to list its own films, The Long Voyage among them.
        flow.onBackPressed();
        settle(5);
        ((ListView) flow.findViewById(R.id.leftDrawer)).performItemClick(null, 2, 0); // Cinemas
        settle(20);
        click(flow, "Riverside Cinema");
        settle(20);

        assertTrue(textsOnScreen(flow).toString(), textsOnScreen(flow).contains("The Long Voyage"));
    }

    @Test
    public void cinemasFirstShowsTheDaysFilmsOfThePickedCinema() {
        Activity flow = cinemaList();
        click(flow, "Harbour Cinema");
        settle(20);

        // Picking a cinema leads to the film-session selection state, which lists only films with
        // a session on the selected day.
        assertEquals(State.FILM_SESSION_SELECTION, Injection.getInjector().getInstance(IStateMachine.class).getCurrentState());
        List<String> texts = textsOnScreen(flow);
        assertTrue(texts.toString(), texts.contains("The Long Voyage"));
        assertTrue(texts.toString(), texts.contains("Laugh Track"));
        // its session is tomorrow
        assertFalse(texts.toString(), texts.contains("Night Signal"));
    }

    @Test
    public void aDayWithoutSessionsSaysSoAndAnotherDayShowsItsFilms() {
        Activity flow = cinemaList();
        // The test expects Hilltop to have no session on the first day, so the empty-day message
        // shows first.
        click(flow, "Hilltop Cinema");
        settle(20);
        assertTrue(textsOnScreen(flow).toString(), textsOnScreen(flow).contains("No sessions on this day."));

        ViewGroup days = (ViewGroup) flow.findViewById(R.id.session_days);
        // Clicks the second entry of the day strip; Night Signal, whose session the previous test
        // places tomorrow, is expected there.
        days.getChildAt(1).performClick();
        settle(20);

        List<String> texts = textsOnScreen(flow);
        assertTrue(texts.toString(), texts.contains("Night Signal"));
        assertFalse(texts.toString(), texts.contains("No sessions on this day."));
    }

    @Test
    public void filmInfoShowsTheSynopsis() {
        Activity flow = cinemaList();
        click(flow, "Harbour Cinema");
        settle(20);

        // The info icon is found by its content description, which here equals the film title.
        clickDescribed(flow, "The Long Voyage");

        List<String> texts = dialogTexts();
        assertTrue(texts.toString(), texts.contains("A sailor crosses three oceans to come home."));
    }

    @Test
    public void cinemaInfoShowsItsAddress() {
        Activity flow = sessionsOfFilm("The Long Voyage");

        clickDescribed(flow, "Riverside Cinema");

        List<String> texts = dialogTexts();
        assertTrue(texts.toString(), texts.contains("Riverside Cinema"));
        assertTrue(texts.toString(), texts.contains("22 River Road, Christchurch"));
    }

    @Test
    public void sharingAFilmsSessionsSendsItsTitleCinemaAndDay() {
        // Registers one activity for text/plain ACTION_SEND with the package manager, so a query
        // for share targets finds a handler.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "some.messenger";
        target.activityInfo.name = "some.messenger.Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, target);
        Activity flow = sessionsOfFilm("The Long Voyage");

        clickDescribed(flow, "Share");
        Intent chooser = null;
        // The share intent may start only after a delay, so the test polls up to 50 times with
        // settle(1) between tries; getNextStartedActivity removes each intent it returns.
        for (int i = 0; i < 50 && chooser == null; i++) {
            settle(1);
            chooser = shadowOf(flow).getNextStartedActivity();
        }
        assertNotNull(chooser);
        // The chooser carries the share intent as its EXTRA_INTENT extra.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        DateTime today = DateTime.now();
        // Day and month are not zero-padded and come from the clock at test time: on 5 March the
        // text ends "on 5/3".
        assertEquals("The Long Voyage (M) at Harbour Cinema on " + today.getDayOfMonth() + "/" + today.getMonthOfYear(),
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyPolicyOpensTheSettingsPageInAWebView() {
        Activity flow = sessionsOfFilm("The Long Voyage");

        Activity page = follow(flow, () -> shadowOf(flow).clickMenuItem(R.id.toolbar_privacy_policy_item));

        assertEquals(WebPageActivity.class, page.getClass());
        // The expected address prefix is the server URL read from the system property whose name
        // VistaSettings declares.
        String url = System.getProperty(nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings.SERVER_URL_PROPERTY);
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertNotNull(webView);
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().startsWith(url));
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().endsWith("/privacy"));
    }

    /** From the start, a tap on the film in the main screen's list: the film's sessions per cinema. */
    static Activity sessionsOfFilm(String title) {
        Activity main = start();
        // The film tap on the main screen starts the purchase flow, which is returned already
        // built.
        return follow(main, () -> click(main, title));
    }

    /** From the start, cinemas first as the app's navigation opens it. */
    static Activity cinemaList() {
        start();
        return follow(currentActivity(), () -> Injection.getInjector().getInstance(INavigationController.class).showCinemaList());
    }

    /**
     * Casts the context provider's activity context, so an activity must be current.
     */
    private static Activity currentActivity() {
        return (Activity) Injection.getInjector()
                .getInstance(nz.co.garlerex.android.movie.abc.appservice.IContextProvider.class).getActivityContext();
    }

    /** Runs [action] on [from] and returns the activity it starts, loaded. */
    static Activity follow(Activity from, Runnable action) {
        action.run();
        // The started intent is read after settle(2); if none was recorded, the assertion fails
        // with "no activity started".
        settle(2);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        Activity to = Robolectric.buildActivity(classOf(next), next).setup().get();
        settle(30);
        return to;
    }

    /** Clicks the view showing [text] (or its nearest clickable parent). */
    static void click(Activity activity, String text) {
        clickView(activity, find(activity.getWindow().getDecorView(), text, false), text);
    }

    /** Clicks the view described as [description] (an icon). */
    static void clickDescribed(Activity activity, String description) {
        // Description mode finds icons that show no text, such as the Share button.
        clickView(activity, find(activity.getWindow().getDecorView(), description, true), description);
    }

    private static void clickView(Activity activity, View view, String what) {
        // The failure message lists every text on screen, which shows what was there instead.
        assertNotNull(what + " not on screen: " + textsOnScreen(activity), view);
        // Climbs from a label to the nearest clickable ancestor, so the row or button around it
        // gets the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(2);
    }

    /** The texts of the dialog showing. */
    static List<String> dialogTexts() {
        // Reads the most recently shown dialog that Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is hidden or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and texts are added in depth-first child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text, boolean byDescription) {
        // Unlike OrderTimeoutJobTest's find, this skips views that are not visible along with
        // their subtrees, so a hidden copy of a text is never clicked.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // In description mode the content description of any view is compared, icons included; in
        // text mode only TextViews take part.
        CharSequence shown = byDescription ? view.getContentDescription()
                : view instanceof TextView ? ((TextView) view).getText() : null;
        if (shown != null && text.contentEquals(shown)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, byDescription);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first WebView found depth-first, or null when the window has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
