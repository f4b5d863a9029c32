/*
 * A contract for a text entry row: the placeholder, an observable maximum length and the current
 * entered text.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

import android.databinding.ObservableInt
import android.databinding.ObservableField

interface ITextEntryRowViewModel : IDetailRowViewModel {
    val placeholderText: ObservableField<String>
    val characterLimit: ObservableInt
    val textFieldValue: ObservableField<String>
}
