/*
 * A collapsing toolbar layout that, while the child named by its layout attribute is shown,
 * measures with an exact height taken from that child. Otherwise, it measures normally.
 */
package nz.co.garlerex.android.movie.abc.ui.views

import android.content.Context
import android.support.design.widget.CollapsingToolbarLayout
import android.util.AttributeSet
import android.view.View
import nz.co.garlerex.android.movie.abc.R

/**
 * This makes sure the height is the same as the shown subview's height when onMeasure of
 * CollapsingToolbarLayout is called
 */
class RelativeSizeCollapsingToolbarLayout @JvmOverloads constructor(context: Context,
                                                                    attrs: AttributeSet? = null,
                                                                    defStyleAttr: Int = 0)
    : CollapsingToolbarLayout(context, attrs, defStyleAttr) {
    private var childId: Int = -1

    private var child: View? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RelativeSizeCollapsingToolbarLayout).apply {
            // Index 0 of the styleable is read as the child id; it is -1 when the attribute is
            // absent.
            childId = getResourceId(0, -1)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (child == null) {
            // Cached once found; while the lookup returns null, it is repeated on every measure.
            child = findViewById(childId)
        }

        if (child?.isShown != true) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // The child's measuredHeight comes from the previous measure pass, because
            // super.onMeasure has not yet measured it in this one.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(child?.measuredHeight ?: -2, View.MeasureSpec.EXACTLY))
        }
    }
}
