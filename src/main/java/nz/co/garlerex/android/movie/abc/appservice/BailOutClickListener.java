/*
 * Handles the bail-out dialog's button by wiping the listed preference files, then killing the
 * app's own process.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.content.DialogInterface;
import android.os.Process;

final class BailOutClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DefaultLoyaltyService.deleteAllPreferences();
        Process.killProcess(Process.myPid());
    }
}
