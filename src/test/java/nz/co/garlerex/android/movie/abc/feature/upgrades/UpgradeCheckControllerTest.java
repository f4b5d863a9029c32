/*
 * Gives UpgradeCheckController a lambda that supplies the latest version string, then watches the
 * latest AlertDialog through Robolectric's shadow. Versions the app already meets show no dialog.
 * A higher minor version shows one. proceedCheckAndUpdate with null then dismisses the dialog on
 * the same view.
 */
package nz.co.garlerex.android.movie.abc.feature.upgrades;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The upgrade check's rule: only a newer version than the app's (4.58.226) keeps the dialog shown; with none it goes (the launch: UpgradeJobTest). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckControllerTest {

    @Test
    public void newerVersionShowsTheDialogUntilTheAppIsCurrent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One view is shared by every controller, so the last call can dismiss the dialog that the
        // third call showed.
        UpgradeDialogView view = new UpgradeDialogView(activity);

        new UpgradeCheckController(() -> "1.0.0").checkAndUpdate(view);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Same major and minor but a lower last part, so still no dialog.
        new UpgradeCheckController(() -> "4.58.10").checkAndUpdate(view);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        new UpgradeCheckController(() -> "4.59").checkAndUpdate(view);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // A null version means nothing newer is offered, and the dialog already shown on this view
        // is dismissed.
        new UpgradeCheckController(() -> null).proceedCheckAndUpdate(view);
        assertFalse(dialog.isShowing());
    }
}
