package nz.co.garlerex.android.movie.abc.ui.utils;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IClock;
import nz.co.garlerex.android.movie.abc.models.Film;

import org.joda.time.DateTime;

/**
 * Sorts films into the film list's groups: showing now, opening later, or opening later with
 * tickets already on sale.
 */
public class FilmCategorizer {
    private final IClock clock;

    @Inject
    public FilmCategorizer(IClock clock) {
        this.clock = clock;
    }

    /**
     * A film without an opening date, or one that has opened, is NOW_SHOWING. One opening later is
     * ADVANCE_SALE once its tickets are on sale (its advance booking date has come), unless
     * ignoreAdvanceSale, and COMING_SOON otherwise.
     */
    public FilmListCategory getFilmListCategory(Film film, boolean ignoreAdvanceSale) {
        final DateTime now = clock.getNow();
        if (film == null || film.getOpeningDate() == null || !film.getOpeningDate().isAfter(now)) {
            return FilmListCategory.NOW_SHOWING;
        }
        final DateTime advanceBookingDate = film.getAdvanceBookingDate();
        if (!ignoreAdvanceSale && advanceBookingDate != null && !advanceBookingDate.isAfter(now)) {
            return FilmListCategory.ADVANCE_SALE;
        }
        return FilmListCategory.COMING_SOON;
    }

    public enum FilmListCategory {
        NOW_SHOWING,
        COMING_SOON,
        ADVANCE_SALE
    }
}
