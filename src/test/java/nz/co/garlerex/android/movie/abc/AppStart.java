/*
 * Robolectric base for app-level tests: before the class it starts a local server with port 0 and
 * points the app at it through a system property, and after the class it stops the server and
 * clears the property. start() launches the splash activity, polls for the activity it asks to
 * open, builds that one and lets it load; settle() drives the main looper while background work
 * answers; textsOnScreen() reads the visible text. Subclasses reuse these helpers and the shared
 * server field.
 */
package nz.co.garlerex.android.movie.abc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.ui.activities.SplashActivity;
import standin.server.StandInServer;

/**
 * The starter: runs the stand-in server, then the app under Robolectric from its launcher
 * activity, follows it to the screen it opens, lets it load, and writes what the screen shows to
 * target/start/screen.png and target/start/screen.txt. Run it with
 * {@code mvn -B -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Shared by the tests of this class and its subclasses, which read what the app sent through
     * it; it lives from startServer to stopServer.
     */
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        // Set before any activity is built, so the app reads this server's URL when it starts.
        System.setProperty(VistaSettings.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later test classes in the same JVM do not pick up a stopped server's URL.
        System.clearProperty(VistaSettings.SERVER_URL_PROPERTY);
    }

    /** Launches the launcher activity and returns the activity it goes on to, after loading. */
    public static Activity start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Polls up to 100 times, a tenth of a second each, so for about ten seconds at most, until
        // the splash starts its next activity.
        for (int i = 0; i < 100 && next == null; i++) {
            settle(1);
            next = shadowOf(splash).getNextStartedActivity();
        }
        // If the splash never moves on, the splash itself is returned so callers still get a
        // screen to inspect.
        if (next == null) {
            return splash;
        }
        // Robolectric only records the started intent, so the next activity is built by hand from
        // it; settle(50) then gives it about five seconds to load.
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        settle(50);
        return screen;
    }

    /** Runs the main looper while the app's network threads answer, for the given tenths of a second. */
    public static void settle(int tenths) {
        for (int i = 0; i < tenths; i++) {
            // Runs queued main-thread work, such as callbacks posted by network threads, then
            // sleeps so those threads can make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and carries on settling.
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs any work posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Resolves the intent's component class by name; a missing class becomes an unchecked
            // error because the test cannot go on.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> textsOnScreen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not visible hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; buttons and edit texts extend TextView, so their texts are
        // collected as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, which yields the layout order that callers check
            // against.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    @Test
    public void showMainScreen() throws IOException {
        Activity screen = start();
        File out = new File("target/start");
        out.mkdirs();
        View root = screen.getWindow().getDecorView();
        // Sized to the laid-out decor view; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        List<String> lines = new ArrayList<>();
        // The first line names the activity reached, so the text file shows which screen the app
        // opened.
        lines.add(screen.getClass().getName());
        lines.addAll(textsOnScreen(screen));
        Files.write(new File(out, "screen.txt").toPath(), lines, StandardCharsets.UTF_8);
    }
}
