package nz.co.garlerex.android.movie.abc.feature.concessions.base

import android.databinding.ObservableBoolean
import unnamed.bf
import unnamed.cxv

/**
 * Footer state for the concession screens; commit requests go out as events instead of being
 * handled here.
 */
class ConcessionFooterViewModel : IConcessionFooterViewModel {
    override val commitButtonLabel = bf<String>()
    /**
     * Starts false, so commit stays disabled until an owner enables it.
     */
    override val commitAllowed = ObservableBoolean(false)
    override val totalPrice = bf<String>()
    override val totalPointsPrice = bf<String>()

    override val totalSaving = bf<String>()

    override val commitEvent = cxv.c<IConcessionFooterViewModel>()

    /**
     * Publishes this model to commitEvent subscribers; commitAllowed is not consulted here.
     */
    override fun commit() {
        commitEvent.onNext(this)
    }
}
