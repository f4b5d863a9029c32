/*
 * Checks FilmFilterCategoryPredicate on a FilmCategorizer whose clock always returns the same
 * moment. This way, film dates set relative to it fall on the same side of now on every run.
 */
package nz.co.garlerex.android.movie.abc.predicates

import nz.co.garlerex.android.movie.abc.appservice.IClock
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class FilmFilterCategoryPredicateTest {

    private val today = DateTime(2026, 12, 17, 12, 0)
    private val categorizer = FilmCategorizer(object : IClock {
        override fun getNow(): DateTime = today
    })

    /**
     * The coming-soon filter keeps films opening later, those already on advance sale included;
     * the now-showing filter keeps only films that have opened.
     */
    @Test
    fun advanceSaleFilmsCountAsComingSoon() {
        val showing = film(today.minusDays(3), null)
        // This film opens in a week, but its advance booking date was a day ago, so it is on sale
        // without having opened.
        val onSale = film(today.plusDays(7), today.minusDays(1))
        val later = film(today.plusDays(30), null)
        val films = listOf(showing, onSale, later)

        val nowShowing = FilmFilterCategoryPredicate(categorizer, FilmFilterCategoryPredicate.NOW_SHOWING)
        val comingSoon = FilmFilterCategoryPredicate(categorizer, FilmFilterCategoryPredicate.COMING_SOON)

        // Only the film that opened three days ago passes the now-showing filter; both future
        // openings pass coming-soon, in list order.
        assertEquals(listOf(showing), films.filter { nowShowing.apply(it) })
        assertEquals(listOf(onSale, later), films.filter { comingSoon.apply(it) })
    }

    private fun film(opening: DateTime, advanceBooking: DateTime?) = Film().apply {
        openingDate = opening
        advanceBookingDate = advanceBooking
    }
}
