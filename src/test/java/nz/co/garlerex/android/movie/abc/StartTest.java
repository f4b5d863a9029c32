package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

/** The start: from the launcher activity, through the application's setup, to the main screen. */
public class StartTest extends AppStart {

    @Test
    public void launcherOpensMainScreen() {
        Activity screen = start();

        assertEquals(MainActivity.class, screen.getClass());
    }
}
