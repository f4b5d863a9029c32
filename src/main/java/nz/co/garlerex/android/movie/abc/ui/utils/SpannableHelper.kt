/*
 * Shrinks the text in an inclusive IntRange to 87.5% size, adding one to get the span's exclusive
 * end; null or empty ranges are ignored.
 */
package nz.co.garlerex.android.movie.abc.ui.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan

fun SpannableString.applySmallerSize(range: IntRange?) {
    range?.let {
        if (it.count() > 0) {
            setSpan(RelativeSizeSpan(0.875f), it.first, it.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
