/*
 * Owns at most one lazily built dialog per activity, so show and dismiss can be called again and
 * again without stacking dialogs, as UpgradeCheckController does on every check.
 */
package nz.co.garlerex.android.movie.abc.feature.upgrades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import nz.co.garlerex.android.movie.abc.R;

/**
 * The forced-upgrade dialog of one screen. It cannot be cancelled; its button opens the app's
 * store page.
 */
public class UpgradeDialogView {

    private final Activity activity;
    private AlertDialog dialog;

    public UpgradeDialogView(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // The dialog is built on the first show and reused after that.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setMessage(R.string.upgrade_required_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.update, (d, which) -> openStore())
                    .create();
        }
        // A dialog already visible is not shown twice, and a finishing activity is skipped since
        // its window is going away.
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void openStore() {
        String packageName = activity.getPackageName();
        try {
            // The store app's link is tried first; when no app handles it, the
            // ActivityNotFoundException leads to the web page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
