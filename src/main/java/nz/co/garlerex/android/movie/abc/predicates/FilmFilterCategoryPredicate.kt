/*
 * Guava predicate that gets a film's list category from FilmCategorizer and passes it to a
 * supplied matcher. The companion provides matchers for now-showing films and for coming-soon
 * films, where coming-soon also accepts advance-sale films.
 */
package nz.co.garlerex.android.movie.abc.predicates

import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer.FilmListCategory
import com.google.common.base.Predicate

class FilmFilterCategoryPredicate(private val filmCategorizer: FilmCategorizer,
                                  private val matcherFunc: (FilmListCategory) -> Boolean) : Predicate<Film> {

    /**
     * A null film is passed unchanged to the categorizer.
     */
    override fun apply(film: Film?) = matcherFunc(filmCategorizer.getFilmListCategory(film, false))

    companion object {

        private val COMING_SOON_CATEGORIES = arrayOf(FilmListCategory.COMING_SOON, FilmListCategory.ADVANCE_SALE)

        val NOW_SHOWING = { category: FilmListCategory -> category == FilmListCategory.NOW_SHOWING }
        val COMING_SOON = { category: FilmListCategory -> category in COMING_SOON_CATEGORIES }

    }
}
