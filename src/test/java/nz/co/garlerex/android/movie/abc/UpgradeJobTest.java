/*
 * Seeds the test server's settings collection with a currentVersion of 5.0, launches the app
 * through AppStart.start, and checks that the latest alert dialog is showing with the
 * upgrade_required_message text.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The server's settings name a newer version than the app's; at launch the app asks for the upgrade. */
public class UpgradeJobTest extends AppStart {

    /**
     * Runs once before this class's tests, so the newer version is already on the server when
     * start() launches the app.
     */
    @BeforeClass
    public static void newerVersion() {
        server.collection("settings").add(JsonParser.parseString("{\"currentVersion\": \"5.0\"}"));
    }

    @Test
    public void newerVersionOnTheServerAsksForTheUpgrade() {
        Activity main = start();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.upgrade_required_message), shadowOf(dialog).getMessage().toString());
    }
}
