package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/** Whether the customer's email address is asked for when buying tickets. */
public enum EmailField {
    DISABLED, REQUIRED, OPTIONAL
}
