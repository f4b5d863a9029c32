/*
 * Kinds of detail row; each row model reports one through rowType, NONE by default.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

enum class DetailRowType {
    QUANTITY_STEPPER_SELECTION,
    CHECKBOX_SELECTION,
    RADIO_SELECTION,
    SECTION_HEADING,
    LIST_HEADING,
    TEXT_ENTRY,
    INFO,
    NONE
}
