package nz.co.garlerex.android.movie.abc.feature.upgrades;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.BuildConfig;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UpgradeSettings;

/**
 * Compares this app's version with the newest one the settings name, and keeps the upgrade dialog
 * shown while this app is older.
 */
public class UpgradeCheckController {

    private final UpgradeSettings upgradeSettings;

    @Inject
    public UpgradeCheckController(UpgradeSettings upgradeSettings) {
        this.upgradeSettings = upgradeSettings;
    }

    /**
     * Shows the dialog when the settings name a newer version than this app's, and dismisses it
     * otherwise.
     */
    public void checkAndUpdate(UpgradeDialogView upgradeDialogView) {
        if (isUpgradeRequired()) {
            upgradeDialogView.show();
        } else {
            upgradeDialogView.dismiss();
        }
    }

    /**
     * The settings could not be refreshed: the check goes on with the settings the app has.
     */
    public void proceedCheckAndUpdate(UpgradeDialogView upgradeDialogView) {
        checkAndUpdate(upgradeDialogView);
    }

    boolean isUpgradeRequired() {
        Version current = Version.parse(upgradeSettings.getCurrentVersion());
        // No version in the settings means no upgrade is asked for.
        return current != null && current.compareTo(Version.parse(BuildConfig.VERSION_NAME)) > 0;
    }
}
