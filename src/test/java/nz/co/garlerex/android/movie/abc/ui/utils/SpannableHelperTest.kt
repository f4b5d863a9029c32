/*
 * Checks the applySmallerSize extension on a price string. Null and empty ranges add no span, and
 * a real range adds exactly one RelativeSizeSpan of 0.875.
 */
package nz.co.garlerex.android.movie.abc.ui.utils

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpannableHelperTest {
    @Test
    fun smallerSizeCoversTheRangeAndSkipsEmptyOnes() {
        val text = SpannableString("12.50")
        text.applySmallerSize(null)
        text.applySmallerSize(IntRange.EMPTY)
        assertEquals(0, text.getSpans(0, text.length, RelativeSizeSpan::class.java).size)

        // 2..4 is inclusive, so the span runs from 2 to the exclusive end 5, covering ".50" of
        // "12.50".
        text.applySmallerSize(2..4)
        val span = text.getSpans(0, text.length, RelativeSizeSpan::class.java).single()
        assertEquals(0.875f, span.sizeChange)
        assertEquals(2, text.getSpanStart(span))
        assertEquals(5, text.getSpanEnd(span))
    }
}
