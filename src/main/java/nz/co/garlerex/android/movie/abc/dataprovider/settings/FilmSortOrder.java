package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import nz.co.garlerex.android.movie.abc.R;

/** Order of the films in a film list, with the label the sort page shows for it. */
public enum FilmSortOrder {
    RELEASE_DATE_NEWEST_FIRST(R.string.film_sort_newest_first),
    RELEASE_DATE_OLDEST_FIRST(R.string.film_sort_oldest_first),
    TITLE(R.string.film_sort_title);

    private final int labelId;

    FilmSortOrder(int labelId) {
        this.labelId = labelId;
    }

    public int getLabelId() {
        return labelId;
    }
}
