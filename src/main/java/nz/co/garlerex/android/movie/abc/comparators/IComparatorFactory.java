package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.models.Film;

/** Makes the orders of the app's lists. */
public interface IComparatorFactory {

    /** Films in the given order; with {@code displaySequenceFirst}, the films the cinema placed come first, in its order. */
    Comparator<Film> getFilmComparatorForFilmList(FilmSortOrder sortOrder, boolean displaySequenceFirst);

    /** Films now showing in the order the user chose. */
    Comparator<Film> getFilmComparatorForFilmListNowShowing(FilmSortOrder sortOrder);
}
