/*
 * Shared base for film list screens: it loads shared data, cinemas and films in sequence, then
 * filters and sorts the films into an observable list that the UI binds to. The loading,
 * refreshing and empty flags and two events report progress, failure and selection. Every full
 * load keeps the raw result in allFilms, and each search change or reload rebuilds filteredFilms
 * from it before copying into filmsToDisplay. Subclasses can change which films pass and their
 * order by overriding buildPredicate and buildComparator, or change the data source through
 * loadCinemas and loadFilms.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import android.databinding.ObservableBoolean
import com.android.volley.VolleyError
import java.util.Collections
import nz.co.garlerex.android.movie.abc.LocationService
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter.MessageConfiguration
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.FilterState
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.observables.Event
import nz.co.garlerex.android.movie.abc.observables.ObservableArrayList
import nz.co.garlerex.android.movie.abc.predicates.FilmAttributesPredicate
import nz.co.garlerex.android.movie.abc.predicates.FilmTextPredicate
import nz.co.garlerex.android.movie.abc.predicates.FilmWithCinemaNotExcludedPredicate
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.utils.IVistaDataHelper
import org.jdeferred.DonePipe
import org.jdeferred.Promise
import com.google.common.base.Predicate
import com.google.common.base.Predicates
import com.google.common.base.Strings
import android.databinding.ObservableList
import timber.log.Timber

public abstract class BaseFilmListViewModel(protected val dataHelper: IVistaDataHelper, protected val filmService: FilmService, protected val stringResources: StringResources, protected val filterData: FilterData, protected val comparatorFactory: ComparatorFactory, protected val cinemaService: CinemaService, protected val appSettings: AppSettings, protected val locationService: LocationService) : IFilmListViewModel {
    /**
     * Last unfiltered film list from a successful load; only prepareList replaces it.
     */
    private val allFilms = ArrayList<Film>()
    /**
     * Scratch list rebuilt by applyFilters and sorted in place by applySorting on every
     * filterAndSort.
     */
    private val filteredFilms = ArrayList<Film>()

    public override val filterState: FilterState
        get() = filterData.getCurrent()

    override val messageConfigurations = ObservableArrayList<MessageConfiguration>()

    override val tag = "BaseFilmListViewModel"

    override val loading = ObservableBoolean(false)

    override val refreshing = ObservableBoolean(false)

    override val empty = ObservableBoolean(false)

    override val filmsToDisplay: ObservableList<Film> = ObservableArrayList<Film>()

    override val loadingFailedEvent = Event<String>()

    override val filmSelectedEvent = Event<Film>()

    /**
     * Null when the query is empty, so no text filter is added to the predicate.
     */
    private var searchPredicate: FilmTextPredicate? = null

    override fun start() {
        load(useCache = true, inRefresh = false)
    }

    override fun stop() {

    }

    /**
     * Retry skips the cache and shows the full loading state instead of the refresh indicator.
     */
    override fun retry() {
        load(false, false)
    }

    override fun refresh() {
        load(false, true)
    }

    override fun selectFilm(film: Film) {
        filmSelectedEvent.raise(film)
    }

    /**
     * Filtering runs at once over allFilms, so a query set before the first load finishes matches
     * nothing until prepareList runs.
     */
    override fun updateSearchQuery(query: String) {
        searchPredicate = if (Strings.isNullOrEmpty(query)) null else FilmTextPredicate(query)

        filterAndSort()
    }

    /**
     * Removes only the first configuration whose message id matches, and stops there without
     * touching the rest of the list.
     */
    override fun dismissMessage(message: InAppMessage) {
        for (configuration in messageConfigurations) {
            if(configuration.message.id == message.id) {
                messageConfigurations.remove(configuration)
                break
            }
        }
    }

    /**
     * loading and refreshing are set as opposites, so only one progress indicator shows: a refresh
     * sets refreshing true and loading false, and any other load does the reverse. empty is
     * cleared so the empty view hides while data is fetched.
     */
    protected fun load(useCache: Boolean, inRefresh: Boolean) {
        val start = System.currentTimeMillis()

        loading.set(!inRefresh)
        refreshing.set(inRefresh)
        empty.set(false)

        // Shared data first, then cinemas, then the films to show
        dataHelper.requestDataIfNotLoaded()
                .fail { result -> showRetryMessage(result.reject as VolleyError) }
                .then(DonePipe { loadCinemas(useCache) })
                .then(DonePipe { loadFilms(useCache) })
                .done {
                    // The film list from loadFilms becomes allFilms; the cinema result from
                    // loadCinemas is not passed on here.
                    prepareList(it)
                    endLoading()

                    Timber.d("%s => Time to load film list %d ms", tag,
                            System.currentTimeMillis() - start)
                }
    }

    /**
     * Films are kept only when every collected predicate accepts them. The cinema exclusion check
     * is always present, the attribute filter only when a current filter state exists, and the
     * text search only when a query is set.
     */
    protected open fun buildPredicate(): Predicate<Film> {
        val predicates = ArrayList<Predicate<Film>>()

        predicates.add(FilmWithCinemaNotExcludedPredicate())

        filterData.getCurrent()?.let {
            predicates.add(FilmAttributesPredicate(it.attributes))
        }

        if (searchPredicate != null) {
            predicates.add(searchPredicate!!)
        }

        return Predicates.and(predicates)
    }

    /**
     * Orders films by release date, newest first.
     */
    protected open fun buildComparator(): Comparator<Film> {
        return comparatorFactory.getFilmComparatorForFilmList(FilmSortOrder.RELEASE_DATE_NEWEST_FIRST, true)
    }

    /**
     * Reports its own failure through showRetryMessage, so a failed cinema request raises
     * loadingFailedEvent before the film step.
     */
    protected open fun loadCinemas(useCache: Boolean): Promise<List<Cinema>, VolleyError, TaskSuccessState> {
        val start = System.currentTimeMillis()

        return cinemaService.getCinemas(true)
                .fail { result -> showRetryMessage(result) }
                .always { _ , _ , _ ->
                    Timber.d("%s => Time to load cinemas %d ms", tag,
                            System.currentTimeMillis() - start)
                }
    }

    /**
     * useCache is passed straight to the film service, so start may use cached films while retry
     * and refresh ask for fresh ones.
     */
    protected open fun loadFilms(useCache: Boolean): Promise<List<Film>, VolleyError, TaskSuccessState> {
        val start = System.currentTimeMillis()

        return filmService.getFilms(useCache)
                .fail { result -> showRetryMessage(result) }
                .always { _ , _ , _ ->
                    Timber.d("%s => Time to load films %d ms", tag,
                            System.currentTimeMillis() - start)
                }
    }

    /**
     * Clears both progress flags first so the UI never shows a spinner together with the error.
     */
    protected fun showRetryMessage(error: VolleyError) {
        endLoading()

        val status = TaskSuccessState.from(error)

        var messageResourceId: Int = R.string.message_unknown_error
        // FailedServerError and FailedBadData map to the server error text; every other state,
        // including ones TaskSuccessState.from cannot classify, gets the unknown error text.
        when (status) {
            TaskSuccessState.FailedServerError, TaskSuccessState.FailedBadData -> {
                messageResourceId = R.string.message_failed_server_error
            }
            else -> {
                messageResourceId = R.string.message_unknown_error
            }
        }

        loadingFailedEvent.raise(stringResources.getString(messageResourceId))
    }

    /**
     * Sets empty from the final displayed list, so a filter that removes all films also shows the
     * empty state.
     */
    protected fun filterAndSort() {
        var start = System.currentTimeMillis()

        applyFilters()

        Timber.d("%s => Time to apply filters: %d ms", tag, (System.currentTimeMillis() - start))

        start = System.currentTimeMillis()

        applySorting()

        Timber.d("%s => Time to apply sorting: %d ms", tag, (System.currentTimeMillis() - start))

        // Replaces the whole bound list rather than patching it, so observers see a clear followed
        // by one add of the sorted result.
        filmsToDisplay.clear()
        filmsToDisplay.addAll(filteredFilms)

        empty.set(filmsToDisplay.isEmpty())
    }

    internal fun endLoading() {
        loading.set(false)
        refreshing.set(false)
    }

    /**
     * Copies the films in so later filtering never changes the list passed in.
     */
    internal fun prepareList(films: List<Film>) {
        allFilms.clear()
        allFilms.addAll(films)

        filterAndSort()
    }

    /**
     * The predicate is rebuilt on every call so it picks up the latest filter state and search
     * query.
     */
    private fun applyFilters() {
        filteredFilms.clear()

        val predicate = buildPredicate()

        for (film in allFilms) {
            if (predicate.apply(film)) {
                filteredFilms.add(film)
            }
        }
    }

    /**
     * Sorts filteredFilms in place with a comparator built fresh for each call.
     */
    private fun applySorting() {
        Collections.sort(filteredFilms, buildComparator())
    }

}
