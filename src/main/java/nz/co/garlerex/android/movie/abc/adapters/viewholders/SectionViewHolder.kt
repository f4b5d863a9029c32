/*
 * Builds a full-width text row in code, with padding on the top and sides and half as much below;
 * bind replaces the text when the row is reused.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView

/**
 * The header of a section of a list: one line of text.
 */
class SectionViewHolder private constructor(private val titleView: TextView) : RecyclerView.ViewHolder(titleView) {

    fun bind(title: CharSequence) {
        titleView.text = title
    }

    companion object {
        fun create(parent: ViewGroup): SectionViewHolder {
            val view = TextView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // This is 16 dp in whole pixels, truncated: at a density of 2.625 it is 42 px, so the
            // bottom padding is 21 px.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            view.setPadding(padding, padding, padding, padding / 2)
            return SectionViewHolder(view)
        }
    }
}
