package nz.co.garlerex.android.movie.abc.feature.selection

import nz.co.garlerex.android.movie.abc.observables.ObservableField

/**
 * A row of a selection or detail list: its kind and its texts.
 */
interface IDetailRowViewModel {
    val rowType: DetailRowType
    val title: ObservableField<CharSequence>
    val primaryDetail: ObservableField<CharSequence>
    val secondaryDetail: ObservableField<CharSequence>
    val additionalInformation: ObservableField<CharSequence>
}
