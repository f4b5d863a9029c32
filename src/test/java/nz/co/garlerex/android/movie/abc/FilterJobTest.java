/*
 * Drives the cinema filter screen end to end. One test opens it from the main screen's "All
 * cinemas" control and the other from the films flow's floating button. Both pick a row through
 * choose, which checks the row's label before clicking it and then presses Update. The first test
 * then checks which films the main screen shows. The second checks the site group held by the
 * injected FilterData.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.filter.FilterActivity;

/** The main screen's films narrowed to the cinema chosen in the filter screen. */
public class FilterJobTest extends AppStart {

    @Test
    public void choosingACinemaShowsOnlyTheFilmsWithSessionsThere() {
        Activity main = start();
        Activity filter = SessionJobsTest.follow(main, () -> SessionJobsTest.click(main, "All cinemas"));
        choose(filter, 1, "Riverside Cinema");

        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming main mimics coming back from the closed filter screen, and the
        // assertions below read main only after that resume and the settle.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        settle(20);

        List<String> texts = textsOnScreen(main);
        assertTrue(texts.toString(), texts.contains("Riverside Cinema"));
        // The Long Voyage must stay listed and Laugh Track must go, so one assertion fails if
        // nothing was filtered and the other if too much was.
        assertTrue(texts.toString(), texts.contains("The Long Voyage"));
        // its only session at Riverside is in two days
        assertFalse(texts.toString(), texts.contains("Laugh Track"));
    }

    @Test
    public void theFilterButtonOpensTheFilterWhereASiteGroupIsChosen() {
        Activity main = start();
        Activity flow = SessionJobsTest.follow(main,
                () -> Injection.getInjector().getInstance(INavigationController.class).showMovieList());
        Activity filter = SessionJobsTest.follow(flow, () -> flow.findViewById(R.id.fab).performClick());
        // Row 4 must read "South Island"; choose asserts this, so a reordered list fails there
        // rather than quietly choosing another group.
        choose(filter, 4, "South Island");
        assertEquals("South Island", Injection.getInjector().getInstance(FilterData.class).getSelectedSiteGroup().getName());
    }

    /** Ticks the region page's row at position, named name, and updates the filter. */
    private static void choose(Activity filter, int position, String name) {
        assertEquals(FilterActivity.class, filter.getClass());
        ListView regions = (ListView) filter.findViewById(android.R.id.list);
        // The label is checked before clicking, so a wrong position fails with the expected and
        // actual names.
        assertEquals(name, regions.getItemAtPosition(position));
        // getChildAt counts only the rows on screen, so position must be visible with row 0 first;
        // it is also passed as the click's id.
        regions.performItemClick(regions.getChildAt(position), position, position);
        SessionJobsTest.click(filter, "Update");
        // Update must close the filter screen; if it stays open, the choice was not accepted.
        assertTrue(filter.isFinishing());
    }
}
