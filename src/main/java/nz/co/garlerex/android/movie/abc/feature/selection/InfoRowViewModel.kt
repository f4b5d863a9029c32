/*
 * An info row model whose icon starts empty and whose taps are forwarded as events.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.graphics.drawable.Drawable
import android.databinding.ObservableField
import io.reactivex.subjects.PublishSubject

class InfoRowViewModel : DetailRowViewModel(), IInfoRowViewModel {

    override val rowType: DetailRowType = DetailRowType.INFO
    override val icon = ObservableField<Drawable>(null)
    override val tapEvent = PublishSubject.create<IInfoRowViewModel>()

    /**
     * Publishes this row on tapEvent; a PublishSubject delivers only to current subscribers, so
     * taps made before anyone subscribes are lost.
     */
    override fun onTap() {
        tapEvent.onNext(this)
    }
}
