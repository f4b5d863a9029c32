/*
 * Immutable label and link pair for a button in an in-app message.
 */
package nz.co.garlerex.android.movie.abc.models

data class InAppMessageButton(val text: String, val url: String)
