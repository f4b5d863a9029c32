package nz.co.garlerex.android.movie.abc.feature.selection

import android.databinding.ObservableInt

import android.databinding.ObservableField

/**
 * A detail row that allows entry of a text field.
 */
class TextEntryRowViewModel : DetailRowViewModel(), ITextEntryRowViewModel {
    /**
     * Row type marks this row as text entry. The character limit starts at 0 and the placeholder
     * at null.
     */
    override val rowType = DetailRowType.TEXT_ENTRY
    /**
     * The limit of characters allowed in the text field.
     */
    override val characterLimit = ObservableInt(0)

    /**
     * The placeholder text for the text field.
     */
    override var placeholderText = ObservableField<String>(null)

    /**
     * The value of the text field.
     */
    override val textFieldValue = ObservableField<String>()
}
