package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import java.util.List;

import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

/** The start: from the launcher activity to the main screen listing the stand-in server's films. */
public class StartTest extends AppStart {

    @Test
    public void launcherOpensMainScreenWithServerFilms() {
        Activity screen = start();

        assertEquals(MainActivity.class, screen.getClass());
        List<String> texts = textsOnScreen(screen);
        // the films with a session today at the stand-in's cinemas
        assertTrue(texts.toString(), texts.contains("The Long Voyage"));
        assertTrue(texts.toString(), texts.contains("Laugh Track"));
    }
}
