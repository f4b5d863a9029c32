package nz.co.garlerex.android.movie.abc.ui.utils

import android.view.View
import android.widget.TextView

/**
 * Sets a text view's text and shows it only when there is something to show.
 */
object TextViewUtils {

    /** Shown with the text when it is not empty; gone otherwise. */
    @JvmStatic
    fun setTextAndVisibility(textView: TextView, text: String?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shown with the number when it is above zero (a badge count); gone otherwise. */
    @JvmStatic
    fun setTextAndVisibility(textView: TextView, count: Int) {
        textView.text = count.toString()
        textView.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
