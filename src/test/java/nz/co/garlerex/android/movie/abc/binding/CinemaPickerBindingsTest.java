/*
 * Wires a CinemaPickerListAdapter into a RecyclerView through the static CinemaPickerBindings
 * helpers, as data binding would. It then simulates a tap and checks what the change listener
 * receives and what the inverse getter reads back.
 */
package nz.co.garlerex.android.movie.abc.binding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.CinemaPickerListAdapter;
import nz.co.garlerex.android.movie.abc.models.Cinema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CinemaPickerBindingsTest {

    /**
     * The favourite cinemas come first under their header; a tap on a cinema adds it to the
     * checked ones, which the listener hears and the inverse binding reads back.
     */
    @Test
    public void tappedCinemaJoinsTheCheckedOnes() {
        // Row views are inflated under the app theme, so the application context is wrapped in
        // AppTheme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        CinemaPickerListAdapter adapter = new CinemaPickerListAdapter();
        list.setAdapter(adapter);
        Cinema bay = cinema("2", "Bay");
        // City, id 3, is the only favourite, so it is the single row under the first header.
        adapter.setCinemas(Arrays.asList(cinema("1", "Avon"), bay, cinema("3", "City")),
                Collections.singletonList("3"));
        CinemaPickerBindings.shouldShowSectionHeaders(list, true);
        CinemaPickerBindings.headersText(list, "Favourites", "Others");

        List<Set<String>> heard = new ArrayList<>();
        List<List<String>> readBack = new ArrayList<>();
        // The first listener receives the new set of checked ids; the second is the inverse
        // binding's change hook, which reads the ids back through getCheckedItemIds at that
        // moment.
        CinemaPickerBindings.setCheckedChangedListener(list, heard::add,
                () -> readBack.add(CinemaPickerBindings.getCheckedItemIds(list)));
        // Seeding Avon as checked does not notify: heard ends with only the tap's set.
        CinemaPickerBindings.setCheckedItemIds(list, Collections.singletonList("1"));

        // Rows: Favourites, City, Others, Avon, Bay.
        assertEquals(5, adapter.getItemCount());
        // What a tap on Bay's row tells the adapter.
        adapter.onCinemaChecked(bay, true);

        // Exactly one notification, holding Avon and Bay.
        assertEquals(Collections.singletonList(new HashSet<>(Arrays.asList("1", "2"))), heard);
        // The read-back is compared as a list, so its order, 1 then 2, is checked as well.
        assertEquals(Collections.singletonList(Arrays.asList("1", "2")), readBack);
    }

    private static Cinema cinema(String id, String name) {
        Cinema cinema = new Cinema();
        cinema.setId(id);
        cinema.setName(name);
        return cinema;
    }
}
