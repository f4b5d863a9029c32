/*
 * Contract for a header's bindable state: title, image URL and discount badge text, each as an
 * observable field.
 */
package nz.co.garlerex.android.movie.abc.feature.header

import android.databinding.ObservableField

interface IHeaderViewModel {
    val title: ObservableField<String>
    val imageUrl: ObservableField<String>
    val discountBadgeText: ObservableField<String>
}
