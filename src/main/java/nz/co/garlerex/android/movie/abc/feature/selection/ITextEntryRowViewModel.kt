package nz.co.garlerex.android.movie.abc.feature.selection

import android.databinding.ObservableInt
import unnamed.bf

/**
 * A row for free text. The entered text is held in textFieldValue.
 */
interface ITextEntryRowViewModel : IDetailRowViewModel {
    val placeholderText: bf<String>
    val characterLimit: ObservableInt
    val textFieldValue: bf<String>
}
