package nz.co.garlerex.android.movie.abc.models

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder

/**
 * The film list filter the user has set: the attributes a film must have (none means any) and
 * the sort order (null means the home page's default).
 */
class FilterState {
    var attributes: MutableList<String> = ArrayList()
    var filmSortOrder: FilmSortOrder? = null
}
