package nz.co.garlerex.android.movie.abc.utils;

/** Loads the app's base data (films, cinemas, attributes, site groups) when it is not loaded yet. */
public interface IVistaDataHelper {
    void requestDataIfNotLoaded();
}
