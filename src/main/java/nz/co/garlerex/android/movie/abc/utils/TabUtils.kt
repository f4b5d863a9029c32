/*
 * Picks fixed or scrollable tab mode after the tab layout is first laid out. It compares the
 * adapter's total tab width, measured with the first tab's title view, against the screen width.
 */
package nz.co.garlerex.android.movie.abc.utils

import android.support.design.widget.TabLayout
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ConcessionPagerAdapter
import timber.log.Timber

object TabUtils {
    fun adjustTabLayoutBounds(tabLayout: TabLayout, pagerAdapter: ConcessionPagerAdapter, displayMetrics: DisplayMetrics) {
        tabLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes this run only on the first global layout pass.
                tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Title text view of the first tab
                val childAt = tabLayout.getChildAt(0) as LinearLayout
                val childAt1 = childAt.getChildAt(0) as LinearLayout
                val view = childAt1.getChildAt(1) as TextView
                // The adapter measures with this title view and returns the combined width that is
                // compared below.
                val totalTabPaddingPlusWidth = pagerAdapter.getTotalTextSize(view)
                Timber.d("adjustTabLayoutBounds --> totalTabPaddingPlusWidth(%d)", totalTabPaddingPlusWidth)
                // For example, 900 px of tabs on a 1080 px screen fits, so the tabs stretch to
                // fill it, while 1200 px of tabs would scroll.
                if (totalTabPaddingPlusWidth <= displayMetrics.widthPixels) {
                    tabLayout.tabMode = TabLayout.MODE_FIXED
                    tabLayout.tabGravity = TabLayout.GRAVITY_FILL
                } else {
                    tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                }
                // Whatever params were set before, the width now matches the parent and the height
                // wraps the tabs.
                tabLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        })
    }
}
