/*
 * Reads every public*.xml file under src/main/res/values and pulls each declaration's type, name
 * and hexadecimal id out with a regex. It then checks at run time that the id resolves to that
 * type name and entry name. Anim ids must also load as an animation, and attr ids must resolve in
 * the AppTheme theme, which is why the context wraps the application in that style.
 */
package nz.co.garlerex.android.movie.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.animation.AnimationUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The numbers the code writes for resources: at run time each pinned number is the resource of
 * that type and name, including anim and attr, whose type ids the build swaps around aapt.
 */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {

    @Test
    public void everyPinnedNumberIsItsResourceAtRunTime() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Resources resources = context.getResources();
        Pattern pin = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"");
        int pinned = 0;
        // The path is relative to the working directory the tests run in.
        File[] values = new File("src/main/res/values").listFiles((dir, name) -> name.startsWith("public"));
        for (File file : values) {
            Matcher m = pin.matcher(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            while (m.find()) {
                // Parsed as a long and then cast, so ids of 0x80000000 and above, which would
                // overflow Integer.parseInt, keep the same 32 bits.
                int id = (int) Long.parseLong(m.group(3), 16);
                assertEquals(m.group(2), m.group(1), resources.getResourceTypeName(id));
                assertEquals(m.group(1), m.group(2), resources.getResourceEntryName(id));
                if (m.group(1).equals("anim")) {
                    assertNotNull(m.group(2), AnimationUtils.loadAnimation(context, id));
                } else if (m.group(1).equals("attr")) {
                    assertTrue(m.group(2), context.getTheme().resolveAttribute(id, new TypedValue(), true));
                }
                pinned++;
            }
        }
        // Stops the test from passing with nothing checked when the pattern or the file list
        // matches nothing.
        assertTrue(pinned > 100);
    }
}
