/*
 * Section heading row model that adds two bindable flags: a top divider that is hidden by default
 * and title text that is shown by default.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.databinding.ObservableBoolean

import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel

class BookingSectionHeadingRowViewModel : SectionHeadingRowViewModel() {

	val showTopDivider = ObservableBoolean(false)
	val showTitleText = ObservableBoolean(true)
}
