/*
 * A base row model with the text fields every row shares, held in observable fields so bound views
 * update when they are set.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import nz.co.garlerex.android.movie.abc.observables.ObservableField

open class DetailRowViewModel : IDetailRowViewModel {
    /**
     * Subclasses override this with their own kind; NONE marks a plain detail row.
     */
    override val rowType: DetailRowType = DetailRowType.NONE
    override val title = ObservableField<CharSequence>()
    override val primaryDetail = ObservableField<CharSequence>()
    override val secondaryDetail = ObservableField<CharSequence>()
    override val additionalInformation = ObservableField<CharSequence>()
}
