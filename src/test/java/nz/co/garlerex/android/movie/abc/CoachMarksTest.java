/*
 * Robolectric test of the films screen's first-run hints, reusing AppStart's server and helpers.
 * It opens the main screen, asks the navigation controller for the film list, builds the resulting
 * activity by hand, finds the hint overlay and dismisses it with a touch. It then checks that the
 * filter hint follows, that the user settings record the menu hint as shown, and that a second
 * opening shows no menu hint.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;

/**
 * The first time the films screen opens, a coach mark points at the menu, then one at the
 * filter button; once dismissed it is remembered and the next opening shows none.
 */
public class CoachMarksTest extends AppStart {

    private static Activity openFilms(Activity from) {
        // Under Robolectric showMovieList only records a start request, so the intent is read back
        // and checked before the activity is built from it.
        Injection.getInjector().getInstance(INavigationController.class).showMovieList();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PurchaseFlowActivity.class.getName(), next.getComponent().getClassName());
        Activity films = Robolectric.buildActivity(PurchaseFlowActivity.class, next).setup().get();
        settle(5);
        return films;
    }

    /** The top view of the decor that shows the text: the coach mark's overlay. */
    private static View overlayShowing(Activity activity, String text) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The overlay is taken to be the decor's last child, the one drawn on top.
        View top = decor.getChildAt(decor.getChildCount() - 1);
        // Null unless that child is a group and the hint text shows somewhere on screen; the text
        // need not lie inside that child.
        return top instanceof ViewGroup && AppStart.textsOnScreen(activity).contains(text) ? top : null;
    }

    @Test
    public void menuCoachMarkShowsOnce() {
        Activity main = start();
        String menuHint = main.getString(R.string.showcase_menu_description);
        Activity films = openFilms(main);
        View overlay = overlayShowing(films, menuHint);
        // The screen's texts form the failure message, so a missing hint shows what was on screen
        // instead.
        assertTrue(textsOnScreen(films).toString(), overlay != null);

        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at (1, 1) is enough to dismiss the overlay, followed by a short settle
        // so the next hint can appear.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        settle(2);

        assertFalse(textsOnScreen(films).contains(menuHint));
        assertTrue(textsOnScreen(films).contains(main.getString(R.string.showcase_filters_description)));
        assertTrue(Injection.getInjector().getInstance(UserSettings.class).hasShownMenuButtonCoachMark());
        // Opening the films screen again, this time from the films activity, must show no menu
        // hint because the remembered setting holds.
        assertFalse(textsOnScreen(openFilms(films)).contains(menuHint));
    }
}
