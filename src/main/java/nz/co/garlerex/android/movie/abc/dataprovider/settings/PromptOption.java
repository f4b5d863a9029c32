package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/** When the user is asked for something at start: never, once, or every time. */
public enum PromptOption {
    NONE, ONCE, ALWAYS
}
