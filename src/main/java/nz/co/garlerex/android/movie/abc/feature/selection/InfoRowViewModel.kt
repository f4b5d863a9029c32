package nz.co.garlerex.android.movie.abc.feature.selection

import android.graphics.drawable.Drawable
import unnamed.bf
import unnamed.cxv

class InfoRowViewModel : DetailRowViewModel(), IInfoRowViewModel {

    override val rowType: DetailRowType = DetailRowType.INFO
    /**
     * The icon starts as null. onTap emits this row and changes no state.
     */
    override val icon = bf<Drawable>(null)
    override val tapEvent = cxv.c<IInfoRowViewModel>()

    override fun onTap() {
        tapEvent.onNext(this)
    }
}
