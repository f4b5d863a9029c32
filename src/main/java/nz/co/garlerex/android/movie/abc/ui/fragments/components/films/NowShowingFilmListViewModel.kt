/*
 * Drives the now-showing film list screen, keeping the chosen day and the preferred-cinema summary
 * in observable fields for data binding. The film list is the base list narrowed by a region or
 * site-group predicate and a predicate for the chosen day. Picking a different day reloads data
 * and rebuilds the date label. loadFilms waits for the base films, then fetches sessions for the
 * chosen day and the preferred cinemas, then resolves with the films. start refreshes the cinema
 * label and fetches update and info in-app messages into messageConfigurations, and selectFilm
 * stores the chosen day in the order state before the base selection runs.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import com.android.volley.VolleyError
import com.google.common.base.Predicate
import com.google.common.base.Predicates
import com.google.common.collect.Iterables
import com.google.inject.Inject
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator
import nz.co.garlerex.android.movie.abc.LocationService
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.DateFormatProvider
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar
import nz.co.garlerex.android.movie.abc.appservice.InAppMessageService
import nz.co.garlerex.android.movie.abc.appservice.SessionService
import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateWriter
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.models.InAppMessageType
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.observables.Event
import nz.co.garlerex.android.movie.abc.predicates.FilmDatePredicate
import nz.co.garlerex.android.movie.abc.predicates.FilmFilterRegionPredicate
import nz.co.garlerex.android.movie.abc.predicates.FilmSiteGroupPredicate
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer
import nz.co.garlerex.android.movie.abc.utils.IVistaDataHelper
import org.jdeferred.DoneCallback
import org.jdeferred.DonePipe
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Colour-provider members are delegated to an instance fetched from the global injector when the
 * object is built, not passed in through the constructor.
 */
class NowShowingFilmListViewModel @Inject
constructor(dataHelper: IVistaDataHelper,
            filmService: FilmService,
            stringResources: StringResources,
            filterData: FilterData,
            comparatorFactory: ComparatorFactory,
            cinemaService: CinemaService,
            appSettings: AppSettings,
            locationService: LocationService,
            private val inAppMessageService: InAppMessageService,
            private val filmCategorizer: FilmCategorizer,
            private val uiFlowSettings: UiFlowSettings,
            private val sessionService: SessionService,
            private val sessionData: SessionData,
            private val businessCalendar: IBusinessCalendar,
            private val dateFormatProvider: DateFormatProvider,
            private val orderStateWriter: IOrderStateWriter) : BaseFilmListViewModel(dataHelper, filmService, stringResources, filterData, comparatorFactory, cinemaService, appSettings, locationService), IColorProviderViewModel by Injection.getInjector().getInstance(IColorProviderViewModel::class.java), INowShowingFilmListViewModel {

    override val tag = "NowShowingFilmListViewModel"

    override val calendarOpened = ObservableBoolean(false)
    override val hasSelectedCinemas = ObservableBoolean()
    override val selectedCinemasLabel = ObservableField<String>()
    override val selectedDateLabel = ObservableField<String>()
    // TODAY is computed once, when the companion object is first used, so every instance starts
    // from that same day.
    override val selectedDate = ObservableField<CalendarDay>(TODAY)
    override val pickCinemasEvent = Event<Void>()


    override val minimumDate: CalendarDay = TODAY
    // Set in init and used with minimumDate to bound the calendar: today up to RANGE_MONTHS months
    // ahead.
    override val maximumDate: CalendarDay

    init {
        val instance = Calendar.getInstance()
        // With RANGE_MONTHS at 3, a view model built on 10 January gets a maximum date of 10
        // April.
        instance.add(Calendar.MONTH, RANGE_MONTHS)
        maximumDate = CalendarDay.from(instance)

        // Runs here so selectedDateLabel holds text before start is ever called.
        formatDate()
    }

    override fun start() {
        super.start()
        formatSelectedCinemas()

        // The messages arrive asynchronously, and proceedMessages replaces any configurations
        // built earlier.
        inAppMessageService
                .list(true, InAppMessageType.Update, InAppMessageType.Info)
                .then(DoneCallback<List<InAppMessage>> { result -> proceedMessages(result) })
    }

    override fun stop() {
        super.stop()

        // Closes the calendar so it does not show as open when the screen is shown again.
        calendarOpened.set(false)
    }

    override fun pickDate() {
        calendarOpened.set(!calendarOpened.get())
    }

    override fun pickCinemas() {
        pickCinemasEvent.raise()
    }

    override fun datePicked(day: CalendarDay) {
        calendarOpened.set(false)
        // This is a reference comparison, so a CalendarDay that is equal to the current day but is
        // a different object still triggers a reload.
        if (selectedDate.get() !== day) {
            selectedDate.set(day)
            onSelectedDayChanged()
        }
    }

    override fun dismissMessage(message: InAppMessage) {
        super.dismissMessage(message)

        // The base class updates the list first, then the service records the dismissal.
        inAppMessageService.markDismissed(message)
    }

    // This will apply a filter on top of base predicate
    override fun buildPredicate(): Predicate<Film> {
        // All collected predicates are joined with Predicates.and, so a film must pass the base
        // predicate, the location predicate and the date predicate.
        val predicate = super.buildPredicate()
        val predicates = ArrayList<Predicate<Film>>()

        predicates.add(predicate)

        val filterState = filterData.current
        val siteGroup = filterData.selectedSiteGroup

        // When there is a current filter state, the region predicate uses it together with the
        // selected site group. Otherwise only the site group is applied.
        if (filterState != null) {
            predicates.add(FilmFilterRegionPredicate(
                    filterState,
                    cinemaService,
                    appSettings,
                    locationService,
                    siteGroup))
        } else {
            predicates.add(FilmSiteGroupPredicate(siteGroup))
        }

        // Uses the chosen day at the start of the day, the same value used to fetch sessions in
        // loadSessionsForDate.
        predicates.add(FilmDatePredicate(sessionData,
                businessCalendar,
                normalizedDateTime))

        return Predicates.and(predicates)
    }

    override fun buildComparator(): Comparator<Film> {
        // A sort order in the current filter wins. Otherwise the home-page sort order from the UI
        // flow settings is used.
        val currentSort = if (filterData.current.filmSortOrder != null)
            filterData.current.filmSortOrder
        else
            uiFlowSettings.getHomePageFilmSortOrder()
        return comparatorFactory.getFilmComparatorForFilmListNowShowing(currentSort)
    }

    // The label is rebuilt after cinemas load because the single-cinema label needs cinemaService
    // to find that cinema's name.
    override fun loadCinemas(usingCache: Boolean): Promise<List<Cinema>, VolleyError, TaskSuccessState> {
        return super
                .loadCinemas(usingCache)
                .then(DoneCallback<List<Cinema>> { formatSelectedCinemas() })
    }

    override fun loadFilms(usingCache: Boolean): Promise<List<Film>, VolleyError, TaskSuccessState> {
        // The base films are kept here so they can be returned after the session fetch, whose own
        // result is not used further.
        val groupedFilms = ArrayList<Film>()

        return super
                .loadFilms(usingCache)
                .then(DonePipe<List<Film>, List<Session>, VolleyError, TaskSuccessState> { films ->
                    groupedFilms.addAll(films)
                    // With jdeferred pipes, a failed session fetch makes the returned film promise
                    // fail too.
                    loadSessionsForDate(usingCache)
                })
                .then(DonePipe<List<Session>, List<Film>, VolleyError, TaskSuccessState> {
                    DeferredObject<List<Film>, VolleyError, TaskSuccessState>().resolve(groupedFilms)
                })
    }

    override fun selectFilm(film: Film) {
        // Must run before super.selectFilm so the order state already holds the chosen day when
        // the base selection goes on.
        orderStateWriter.setSelectedDate(normalizedDateTime)

        super.selectFilm(film)
    }

    private fun onSelectedDayChanged() {
        load(true, false)
        formatDate()
    }

    internal fun loadSessionsForDate(usingCache: Boolean): Promise<List<Session>, VolleyError, TaskSuccessState> {
        val start = System.currentTimeMillis()

        // Turned into an array for the vararg call. An empty preference list passes no cinema ids.
        val cinemaIds = Iterables.toArray(filterData.preferredCinemaIds, String::class.java)

        return sessionService
                .getSessionsForDateAndCinemas(normalizedDateTime, *cinemaIds)
                .fail({ this.showRetryMessage(it) })
                .always({ state, sessions, error -> Timber.d("%s => Time to load sessions %d ms", tag, System.currentTimeMillis() - start) })
    }

    // Drops the time of day in the default time zone, so a selection stamped 14:30 on 5 March
    // becomes 00:00 on 5 March.
    private val normalizedDateTime: DateTime
        get() {
            val date = selectedDate.get().date
            val dateTime = DateTime(date)
            val startOfDay = dateTime.withTimeAtStartOfDay()
            return startOfDay
        }

    private fun formatDate() {
        val day = selectedDate.get()
        val value: String

        // Unlike datePicked, this uses equals, so any day equal to TODAY gets the "today" text
        // instead of a formatted date.
        if (TODAY == day) {
            value = stringResources.getString(R.string.today)
        } else {
            value = dateFormatProvider.EEEE_d_MMMM(day.date)
        }

        selectedDateLabel.set(value)
    }

    internal fun formatSelectedCinemas() {
        val preferredCinemaIds = filterData.preferredCinemaIds

        val value: String?
        val count = preferredCinemaIds.size

        // Zero ids gives the "all cinemas" text, one id gives that cinema's name (null if the
        // lookup finds nothing), and three ids gives the count text formatted with 3.
        if (count == 0) {
            hasSelectedCinemas.set(false)
            value = stringResources.getString(R.string.all_cinemas)
        } else if (count == 1) {
            hasSelectedCinemas.set(true)
            val cinema = cinemaService.getCinemaForId(preferredCinemaIds[0])
            value = cinema?.name
        } else {
            hasSelectedCinemas.set(true)
            value = stringResources.getString(R.string.x_cinemas_en, count)
        }

        selectedCinemasLabel.set(value)
    }

    internal fun proceedMessages(messages: List<InAppMessage>) {
        // The list is rebuilt from scratch. Each message is paired with its position, starting at
        // 0.
        messageConfigurations.clear()

        var idx = 0

        for (message in messages) {
            messageConfigurations.add(WithInAppMessageListAdapter.MessageConfiguration(message, idx))

            ++idx
        }
    }

    companion object {
        /**
         * Number of months the calendar reaches past today when maximumDate is computed.
         */
        private var RANGE_MONTHS = 3

        private val TODAY = CalendarDay.today()
    }
}
