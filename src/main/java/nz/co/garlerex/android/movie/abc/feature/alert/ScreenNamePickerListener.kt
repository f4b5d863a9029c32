/*
 * Callback receiving the zero-based index of the screen name picked.
 */
package nz.co.garlerex.android.movie.abc.feature.alert

interface ScreenNamePickerListener {

    fun onSelected(index: Int)
}
