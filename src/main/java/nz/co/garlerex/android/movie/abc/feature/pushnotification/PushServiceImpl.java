/*
 * Registers the device with Firebase when Google Play Services is available. It caches the token
 * in private SharedPreferences together with the app's versionCode, so an app upgrade makes the
 * cached id count as absent and forces a new registration. registerPushNotification first checks
 * Play Services, then reads the cached id. It either requests a new token or goes straight to
 * creating an anonymous member, and in both paths the anonymous member step runs. processPush
 * clears every queued pending notification when the intent came from a push.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.firebase.iid.FirebaseInstanceId;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.login.AnonymousMemberController;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.inject.Inject;

public class PushServiceImpl implements PushService {

    /**
     * Also serves as the name of the SharedPreferences file that holds the token.
     */
    public static final String TAG = "PushService";

    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code handed to the Play Services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private final VistaApplication mVistaApplication;
    private final INavigationController navigationController;
    private final PendingNotificationStorage mPendingNotificationStorage;
    private final AnonymousMemberController anonymousMemberController;

    @Inject
    public PushServiceImpl(
            VistaApplication vistaApplication,
            INavigationController navigationController,
            PendingNotificationStorage pendingNotificationStorage,
            BusInterface busInterface,
            AnonymousMemberController anonymousMemberController) {
        this.mVistaApplication = vistaApplication;
        this.navigationController = navigationController;
        this.mPendingNotificationStorage = pendingNotificationStorage;
        this.anonymousMemberController = anonymousMemberController;
        // Registers with the bus during construction, and the eager singleton binding makes this
        // happen at injector startup.
        busInterface.register(this);
    }

    /**
     * Returns the versionCode of the installed package. A lookup failure is rethrown unchecked.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    @Override
    public void registerPushNotification() {
        // Does nothing further when Play Services is missing; a dialog may already have been shown
        // to the user.
        if (checkPlayServices()) {

            String regid = getRegistrationId();
            String log = "GCM registration id:" + regid;

            // An empty id means none was stored, or it was stored under another app version. Only
            // then is a Firebase token requested.
            if (regid.isEmpty()) {
                registerInBackground();
            } else {
                anonymousMemberController.createAnonymousMemberIfNotLoggedIn();
            }
        }
    }

    /**
     * Check the device to make sure Google Play Services is available. If
     * the error can be resolved by the user, show the error dialog.
     */
    private boolean checkPlayServices() {
        // A result code other than 0 means Play Services cannot be used now.
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mVistaApplication);
        // 0 means Google Play Services is available
        if (resultCode != 0) {
            // A dialog is shown only for errors the user can resolve. Any failure to show it is
            // swallowed, and the method returns false either way.
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                try {
                    Dialog dialog = GoogleApiAvailability
                            .getInstance()
                            .getErrorDialog(
                                    navigationController.getMainActivity(),
                                    resultCode, PLAY_SERVICES_RESOLUTION_REQUEST);
                    dialog.show();
                } catch (Exception e) {
                    String message = "Unable to access Google Play Service: " + e.getMessage();
                }
            }
            return false;
        }
        return true;
    }

    private void registerInBackground() {

        FirebaseInstanceId
                .getInstance()
                .getInstanceId()
                .addOnCompleteListener(task -> {
                    anonymousMemberController.createAnonymousMemberIfNotLoggedIn();
                })
                .addOnSuccessListener(p -> {
                    String token = p.getToken();
                    storeRegistrationId(token);
                });

    }

    @Override
    public void storeRegistrationId(String regId) {

        // Records the current versionCode beside the token. This pairing is what getRegistrationId
        // checks. apply writes asynchronously.
        final SharedPreferences prefs = getFcmPreferences();
        int appVersion = getAppVersion(mVistaApplication);
        String message = "Saving regId on app version " + appVersion;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

    @Override
    public String getRegistrationId() {
        final SharedPreferences prefs = getFcmPreferences();
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            registrationId = "";
        } else {
            // A registration id stored under another app version is discarded.
            int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
            int currentVersion = getAppVersion(mVistaApplication);
            if (registeredVersion != currentVersion) {
                registrationId = "";
            }
        }

        return registrationId;
    }

    @Override
    public void clearRegistrationId() {
        // Stores an empty string, which getRegistrationId treats as not registered, and still
        // stamps the current version.
        storeRegistrationId("");
    }

    private SharedPreferences getFcmPreferences() {

        return mVistaApplication.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isPushNotification(Intent intent) {
        return intent.getBooleanExtra(PushConst.EXTRA_IS_PUSH_NOTIFICATION, false);
    }

    @Override
    public void processPush(Intent intent) {
        // Opening the app from a push discards every pending notification, not just the one that
        // was tapped.
        if (isPushNotification(intent)) {
            // clear all pending notifications
            mPendingNotificationStorage.removeAll();
        }
    }
}
