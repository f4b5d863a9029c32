package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface UpgradeSettings {

    /** The newest version of the app, e.g. "3.2.0". */
    String getCurrentVersion();
}
