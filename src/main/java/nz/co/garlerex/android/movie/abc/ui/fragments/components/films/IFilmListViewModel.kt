package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableList
import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter.MessageConfiguration
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.FilterState
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.observables.Event

/**
 * A list of films for a screen: loads them, filters and sorts them, and tells the screen which
 * film the user picked and when loading failed.
 */
interface IFilmListViewModel {
    /** The name used in log lines. */
    val tag: String

    val filterState: FilterState

    /** The in-app messages shown between the films. */
    val messageConfigurations: ObservableArrayList<MessageConfiguration>

    val loading: ObservableBoolean

    val refreshing: ObservableBoolean

    val empty: ObservableBoolean

    val filmsToDisplay: ObservableList<Film>

    /** Raised with the message to show when loading failed. */
    val loadingFailedEvent: Event<String>

    val filmSelectedEvent: Event<Film>

    fun start()

    fun stop()

    fun retry()

    fun refresh()

    fun selectFilm(film: Film)

    fun updateSearchQuery(query: String)

    fun dismissMessage(message: InAppMessage)
}
