/*
 * Opens the film list through the navigation controller, types into the toolbar's search field and
 * checks which titles stay on screen. Typing "laugh" keeps "Laugh Track" and drops "The Long
 * Voyage", so the match is on part of the title whatever the case. A query that matches nothing
 * shows the no_films_match string.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchView;

/** The films list of buying tickets, searched from the toolbar (no match says so). */
public class SearchJobTest extends AppStart {

    @Test
    public void searchingKeepsTheFilmsWhoseTitleHasTheText() {
        Activity main = start();
        Activity flow = SessionJobsTest.follow(main,
                () -> Injection.getInjector().getInstance(INavigationController.class).showMovieList());
        assertTrue(textsOnScreen(flow).toString(), textsOnScreen(flow).contains("The Long Voyage"));

        // The search view is expected to exist once the search menu item has been clicked.
        shadowOf(flow).clickMenuItem(R.id.search_menu_item);
        ((SearchView) flow.findViewById(R.id.search_view)).getQueryField().setText("laugh");
        settle(5);

        List<String> texts = textsOnScreen(flow);
        assertTrue(texts.toString(), texts.contains("Laugh Track"));
        assertFalse(texts.toString(), texts.contains("The Long Voyage"));

        ((SearchView) flow.findViewById(R.id.search_view)).getQueryField().setText("nothing like it");
        settle(5);
        assertTrue(textsOnScreen(flow).toString(), textsOnScreen(flow).contains(flow.getString(R.string.no_films_match)));
    }
}
