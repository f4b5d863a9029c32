/*
 * A section heading row, open to subclasses, whose divider shows by default until showDivider is
 * set to false.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.databinding.ObservableBoolean

open class SectionHeadingRowViewModel : DetailRowViewModel(), ISectionHeadingRowViewModel {

    override val rowType: DetailRowType = DetailRowType.SECTION_HEADING
    override val showDivider = ObservableBoolean(true)
}
