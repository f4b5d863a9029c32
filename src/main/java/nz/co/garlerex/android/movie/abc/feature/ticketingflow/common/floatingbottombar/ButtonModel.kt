/*
 * Describes one button of the floating bottom bar: its id, label, optional icon, a progress flag
 * and a stream of tap events. A call to action() emits the model itself on that stream, so
 * subscribers learn which button was tapped.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar

import android.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

data class ButtonModel(val buttonId: Int,
                       val buttonLabel: String,
                       val buttonIconResId: Int?,
                       val activityInProgress: ObservableBoolean = ObservableBoolean(false),
                       val tappedEvent: Observable<ButtonModel> = PublishSubject.create<ButtonModel>()) {
    /**
     * These presets fix the label and icon, and the caller supplies only the id.
     */
    companion object Factory {
        fun startMyOrder(buttonId: Int) = ButtonModel(buttonId, "Start my order", R.drawable.i_movie)

        fun refund(buttonId: Int) = ButtonModel(buttonId, "Refund", R.drawable.i_popcorn)

        fun rateVisit(buttonId: Int) = ButtonModel(buttonId, "Rate visit", R.drawable.i_popcorn)


        fun addFood(buttonId: Int) = ButtonModel(buttonId, "AddFood", R.drawable.i_food)
    }

    /**
     * The cast needs tappedEvent to be a Subject. The default PublishSubject is one, but a plain
     * Observable passed in would throw ClassCastException here.
     */
    fun action() {
        (tappedEvent as Subject<ButtonModel>).onNext(this)
    }
}
