/*
 * A contract for a section heading row whose divider visibility is observable.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.databinding.ObservableBoolean

interface ISectionHeadingRowViewModel : IDetailRowViewModel {
    val showDivider: ObservableBoolean
}
