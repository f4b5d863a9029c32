/*
 * A LinearLayout that passes the window insets it receives to every child in turn and returns them
 * unconsumed.
 */
package nz.co.garlerex.android.movie.abc.ui.views

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

/**
 * A LinearLayout wrapper that ensures its children get the inset messages.
 */
class WindowInsetsLinearLayout : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Each child gets the same original insets, so a child that consumes them does not hide
        // them from later children. The insets are returned as received.
        for (i in 0..childCount - 1) {
            val child = getChildAt(i)
            child.dispatchApplyWindowInsets(insets)
        }
        return insets
    }

}
