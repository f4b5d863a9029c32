/*
 * Feeds FilmListAdapter three films and two in-app messages and checks by index and view type
 * where the message rows land. It then replaces the film list and checks that the messages are
 * placed again around the single remaining film.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import java.util.Collections;

import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter.MessageConfiguration;
import nz.co.garlerex.android.movie.abc.appservice.DateFormatProvider;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.InAppMessage;
import nz.co.garlerex.android.movie.abc.models.InAppMessageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilmListAdapterTest {

    /**
     * In-app messages go between the films at their preferred rows, or after the last film when
     * that row is past the end; the films keep their order around them, and a new film list
     * places the messages again.
     */
    @Test
    public void placesMessagesAmongTheFilms() {
        FilmListAdapter adapter = new FilmListAdapter(film -> { }, false, false, new DateFormatProvider(null));
        adapter.setItems(Arrays.asList(film("a"), film("b"), film("c")), null, null);
        // Preferred row 1 falls between a and b; row 9 is past the end of five rows, so that
        // message goes last.
        adapter.setInAppMessages(Arrays.asList(
                new MessageConfiguration(message("late"), 9),
                new MessageConfiguration(message("second"), 1)));

        // Three films plus two messages give the rows a, message, b, c, message.
        assertEquals(5, adapter.getItemCount());
        assertEquals("a", adapter.getItem(0).getId());
        assertEquals("b", adapter.getItem(2).getId());
        assertEquals("c", adapter.getItem(3).getId());
        // Message rows share one view type that differs from the film row's, which is how rows 1
        // and 4 are told apart from films.
        int filmRow = adapter.getItemViewType(0);
        assertNotEquals(filmRow, adapter.getItemViewType(1));
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(4));

        adapter.setItems(Collections.singletonList(film("a")), null, null);

        // With one film the messages stay: the row-1 message sits at row 1 and the row-9 message
        // falls to the end at row 2.
        assertEquals(3, adapter.getItemCount());
        assertEquals("a", adapter.getItem(0).getId());
        assertNotEquals(filmRow, adapter.getItemViewType(1));
        assertNotEquals(filmRow, adapter.getItemViewType(2));
    }

    private static Film film(String id) {
        Film film = new Film();
        film.setId(id);
        return film;
    }

    private static InAppMessage message(String id) {
        return new InAppMessage(id, InAppMessageType.Info, null, null, null, null, id, null, true);
    }
}
