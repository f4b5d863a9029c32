/*
 * Defines an empty View that CoordinatorLayout pairs with its nested Behavior through the
 * DefaultBehavior annotation. The Behavior only defers to the base implementation, so it declares
 * no layout dependencies of its own.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View

/**
 * Empty view laid out by [Behavior] inside a CoordinatorLayout.
 */
@CoordinatorLayout.DefaultBehavior(BottomAnchorView.Behavior::class)
internal class BottomAnchorView : View {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * CoordinatorLayout creates a DefaultBehavior through its no-argument constructor, and an XML
     * layout_behavior needs the (Context, AttributeSet) one.
     */
    class Behavior : CoordinatorLayout.Behavior<BottomAnchorView> {
        constructor() : super()
        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

        override fun layoutDependsOn(parent: CoordinatorLayout, child: BottomAnchorView, dependency: View): Boolean {

            // The base Behavior returns false, so this view is never laid out relative to a
            // sibling.
            return super.layoutDependsOn(parent, child, dependency)
        }


    }

}
