/*
 * Reads the rotation setting on each call, so an activity picks up a changed setting the next time
 * it is passed in.
 */
package nz.co.garlerex.android.movie.abc.ui.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;

/**
 * Lets screens rotate only when the app's settings allow it; otherwise they stay portrait.
 */
public class RotationManager {
    private final UiFlowSettings uiFlowSettings;

    @Inject
    public RotationManager(UiFlowSettings uiFlowSettings) {
        this.uiFlowSettings = uiFlowSettings;
    }

    public void setRequestedOrientationFromSettings(Activity activity) {
        // A null activity is ignored.
        if (activity != null) {
            // SENSOR lets the device sensor pick the orientation. PORTRAIT fixes it upright.
            activity.setRequestedOrientation(uiFlowSettings.getRotationEnabled()
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
