/*
 * Immutable coordinate pair of primitives, so it cannot hold a missing value; Cinema.getLocation
 * returns null instead of building one then.
 */
package nz.co.garlerex.android.movie.abc.models;

/**
 * A place on the map.
 */
public class Location {
    private final double latitude;
    private final double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
