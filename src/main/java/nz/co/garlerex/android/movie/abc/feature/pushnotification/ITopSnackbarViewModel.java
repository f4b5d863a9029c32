/*
 * Contract for a top snackbar that shows one pending notification and handles its action tap and
 * its dismissal.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel;

public interface ITopSnackbarViewModel extends IColorProviderViewModel  {
    void set(PendingNotification pendingNotification, InAppPushSubscriber inAppPushSubscriber);

    String getMessage();
    String getActionLabel();

    void action();
    void dismissed();
}
