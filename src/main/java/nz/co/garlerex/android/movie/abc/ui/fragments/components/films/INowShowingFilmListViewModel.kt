package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import com.prolificinteractive.materialcalendarview.CalendarDay
import nz.co.garlerex.android.movie.abc.observables.Event

/**
 * The films showing on one day at the chosen cinemas, with a calendar to pick the day and a way to
 * pick the cinemas.
 */
interface INowShowingFilmListViewModel : IFilmListViewModel {
    val calendarOpened: ObservableBoolean

    val hasSelectedCinemas: ObservableBoolean

    val selectedCinemasLabel: ObservableField<String>

    val selectedDateLabel: ObservableField<String>

    val selectedDate: ObservableField<CalendarDay>

    /** Raised when the user asks to choose the cinemas. */
    val pickCinemasEvent: Event<Void>

    val minimumDate: CalendarDay

    val maximumDate: CalendarDay

    /** Opens or closes the calendar. */
    fun pickDate()

    fun pickCinemas()

    fun datePicked(day: CalendarDay)
}
