/*
 * Holds a header's title, image URL and discount badge text as observable fields for data binding,
 * each starting with no value.
 */
package nz.co.garlerex.android.movie.abc.feature.header

import android.databinding.ObservableField

class BaseHeaderViewModel : IHeaderViewModel {
    override val title = ObservableField<String>()
    override val imageUrl = ObservableField<String>()
    override val discountBadgeText = ObservableField<String>()
}
