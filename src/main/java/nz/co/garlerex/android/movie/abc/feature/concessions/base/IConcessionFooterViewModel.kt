/*
 * Defines the footer's bindable label, price, points and saving texts and its commit flag. Calling
 * commit() is expected to produce the footer on commitEvent.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.base

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import io.reactivex.Observable

interface IConcessionFooterViewModel {
    val commitButtonLabel: ObservableField<String>
    val commitAllowed: ObservableBoolean
    val totalPrice: ObservableField<String>
    val totalPointsPrice: ObservableField<String>
    val totalSaving: ObservableField<String>

    fun commit()

    val commitEvent: Observable<IConcessionFooterViewModel>
}
