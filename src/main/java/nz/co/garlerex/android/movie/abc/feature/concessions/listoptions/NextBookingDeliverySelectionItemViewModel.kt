package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions

import android.databinding.BaseObservable
import android.databinding.Bindable
import android.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.BR
import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract
import nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.RadioSelectionRowViewModel

/**
 * The "deliver to my next booking" choice (layout_next_booking_radio_button_view): a radio row
 * that shows the next booking when there is one, dimmed with a note when its session takes no
 * deliveries.
 */
class NextBookingDeliverySelectionItemViewModel(
        val bookingItemViewModel: BookingItemContract.ViewModel
) : BaseObservable(), IRadioSelectionRowViewModel<BookingItemContract.ViewModel> by RadioSelectionRowViewModel(bookingItemViewModel) {

    @get:Bindable
    var hasNextBooking: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasNextBooking)
        }

    val isBookingDeliverable = ObservableBoolean(false)
}
