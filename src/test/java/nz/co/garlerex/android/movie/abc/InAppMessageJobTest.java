package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server's in-app message (without a version, so for any app version), loaded at
 * launch, shows as a banner over the films list; dismissed, it goes.
 */
public class InAppMessageJobTest extends AppStart {

    @BeforeClass
    public static void serverMessage() {
        server.collection("inAppMessages").add(JsonParser.parseString("{\"messageId\": \"m1\", \"messageType\": \"Info\","
                + " \"showDismissButton\": true, \"messageDefinition\": {\"messageHeader\": \"New version\","
                + " \"messageBody\": \"Get the new app\", \"messageButtons\": [{\"buttonText\": \"Update\", \"buttonUrl\": \"example.com/app\"}]}}"));
    }

    @Test
    public void serverMessageShowsOnTheFilmsListUntilDismissed() {
        Activity main = start();

        assertTrue(textsOnScreen(main).toString(), textsOnScreen(main).contains("Get the new app"));
        main.findViewById(R.id.dismiss_button).performClick();
        settle(2);
        assertFalse(textsOnScreen(main).toString(), textsOnScreen(main).contains("Get the new app"));
    }
}
