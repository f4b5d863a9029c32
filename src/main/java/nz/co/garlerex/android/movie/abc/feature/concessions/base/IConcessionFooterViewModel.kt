package nz.co.garlerex.android.movie.abc.feature.concessions.base

import android.databinding.ObservableBoolean
import unnamed.bf
import unnamed.cpr

/**
 * Footer bindings; commit() reports through commitEvent rather than returning a result.
 */
interface IConcessionFooterViewModel {
    val commitButtonLabel: bf<String>
    val commitAllowed: ObservableBoolean
    val totalPrice: bf<String>
    val totalPointsPrice: bf<String>
    val totalSaving: bf<String>

    fun commit()

    val commitEvent: cpr<IConcessionFooterViewModel>
}
