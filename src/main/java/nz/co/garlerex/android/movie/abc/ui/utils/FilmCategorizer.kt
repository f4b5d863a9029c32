package nz.co.garlerex.android.movie.abc.ui.utils

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.IClock
import nz.co.garlerex.android.movie.abc.models.Film

/**
 * Sorts films into the film list's categories: showing now, on sale ahead of opening, or coming
 * later.
 */
class FilmCategorizer @Inject constructor(private val clock: IClock) {

    enum class FilmListCategory {
        NOW_SHOWING,
        COMING_SOON,
        ADVANCE_SALE
    }

    /**
     * A film not yet open is on advance sale when it already has sessions (cinemas showing it),
     * else coming soon. An
     * open film is now showing, unless its advance booking date is still ahead and
     * [ignoreAdvanceSale] is false. A null film is coming soon.
     */
    fun getFilmListCategory(film: Film?, ignoreAdvanceSale: Boolean): FilmListCategory {
        if (film == null) {
            return FilmListCategory.COMING_SOON
        }
        val now = clock.now
        val opening = film.openingDate
        if (opening != null && opening.isAfter(now)) {
            return if (film.cinemaIds?.isNotEmpty() == true) FilmListCategory.ADVANCE_SALE else FilmListCategory.COMING_SOON
        }
        val advanceBookingDate = film.advanceBookingDate
        if (!ignoreAdvanceSale && advanceBookingDate != null && advanceBookingDate.isAfter(now)) {
            return FilmListCategory.ADVANCE_SALE
        }
        return FilmListCategory.NOW_SHOWING
    }
}
