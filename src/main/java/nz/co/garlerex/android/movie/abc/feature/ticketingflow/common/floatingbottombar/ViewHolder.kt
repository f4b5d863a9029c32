/*
 * Shows a content view as a floating bar inside a container found by climbing up from an anchor
 * view. make() picks that container, builds the bar there, gives it a scroll-reacting behavior and
 * an open-ended duration, and throws if no container exists. The init block insets the content
 * view's parent so the bar floats off the edges.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar

import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.behaviors.ScrollFloatingButtonBarBehavior
import nz.co.garlerex.android.movie.abc.ui.views.sideview.BaseSideAttachedBar

internal class ViewHolder(parent: ViewGroup, private val content: View) : BaseSideAttachedBar<ViewHolder>(parent, content) {

    init {
        (content.parent as ViewGroup).also { parent ->
            val inset = parent.resources.getDimensionPixelSize(R.dimen.bottomMarginMediumDefault)
            parent.setPadding(inset, inset, inset, inset)
            // Clipping is turned off so children can draw into the padded margin instead of being
            // cut off at it.
            parent.clipToPadding = false
            parent.clipChildren = false
        }
    }

    companion object {

        /**
         * Returns the nearest CoordinatorLayout or content frame; otherwise the outermost
         * FrameLayout passed, because fallback is overwritten on each step up; null if none.
         */
        private fun findSuitableParent(view: View): ViewGroup? {
            var fallback: ViewGroup? = null

            var v: View? = view
            do {
                when {
                    v is CoordinatorLayout -> return v
                    v is FrameLayout -> when {
                        v.id == android.R.id.content -> return v
                        else -> fallback = v
                    }
                }

                if (v != null) {
                    val parent = v.parent
                    // The walk ends once the parent is not a View, which is the top of the
                    // hierarchy.
                    v = if (parent is View) parent else null
                }
            } while (v != null)

            return fallback
        }

        internal fun make(anchorView: View, contentView: View): ViewHolder {
            return findSuitableParent(anchorView)?.let { viewGroup -> ViewHolder(viewGroup, contentView) }
                    ?.setBehavior(ScrollFloatingButtonBarBehavior())
                    // -2 keeps the bar shown indefinitely
                    ?.setDuration(-2L)
                    ?: throw IllegalArgumentException("No suitable parent")
        }
    }

}
