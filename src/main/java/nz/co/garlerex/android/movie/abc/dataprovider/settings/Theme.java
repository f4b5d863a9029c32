package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/** Colour scheme of the app. */
public enum Theme {
    LIGHT, DARK
}
