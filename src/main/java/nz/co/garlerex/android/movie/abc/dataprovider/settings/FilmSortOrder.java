package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/** Order of the films in a film list. */
public enum FilmSortOrder {
    RELEASE_DATE_NEWEST_FIRST, RELEASE_DATE_OLDEST_FIRST, TITLE
}
