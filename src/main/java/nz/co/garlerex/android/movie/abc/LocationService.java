/*
 * Reports the device's latest known position from cached fixes, without asking for a new one. It
 * returns null unless coarse or fine location permission is granted. Otherwise it picks the fix
 * with the latest timestamp among the enabled providers.
 */
package nz.co.garlerex.android.movie.abc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.models.Location;

/** Where the device is, as far as the system last knew. */
@Singleton
public class LocationService {

    private final Context context;

    @Inject
    public LocationService(Context context) {
        // Keeps the application context, so this singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /** The last known location of the device, or null when unknown or not permitted. */
    public Location getLastKnownLocation() {
        // Either permission is enough; the method gives up only when both are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        android.location.Location best = null;
        for (String provider : manager.getProviders(true)) {
            android.location.Location location = manager.getLastKnownLocation(provider);
            // The newest fix wins: a network fix at time 2000 replaces a GPS fix at time 1000.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best == null ? null : new Location(best.getLatitude(), best.getLongitude());
    }
}
