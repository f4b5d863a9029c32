/*
 * Shows a mixed list of detail rows in a RecyclerView, using one of six view holder kinds per row.
 * setRows replaces the whole list and redraws it. getItemViewType reports each row's DetailRowType
 * ordinal, onCreateViewHolder maps that ordinal back to a holder, and onBindViewHolder casts the
 * row to the view-model interface for that holder. A row's rowType and its view-model interface
 * must agree, or binding fails with a cast error.
 */
package nz.co.garlerex.android.movie.abc.adapters

import android.view.ViewGroup

import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.CheckBoxSelectionViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.ListHeadingViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.QuantityStepperSelectionViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.RadioSelectionViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.SectionHeadingViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.TextEntryViewHolder
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowType
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IListHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel

import android.support.v7.widget.RecyclerView

class ConcessionDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter, and filled by copying the entries in, so later changes to the list
     * passed to setRows do not reach it.
     */
    private val items = mutableListOf<IDetailRowViewModel>()

    fun setRows(list: List<IDetailRowViewModel>?) {
        items.clear()
        // A null list leaves the adapter empty rather than failing.
        if (list != null) items.addAll(list)
        // The whole list is redrawn with no per-item change events, so rows get no insert or
        // remove animations.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both sides use the enum ordinal at runtime, so reordering DetailRowType stays consistent
        // here; a rowType not listed below reaches the else branch and throws.
        return when (viewType) {
            DetailRowType.QUANTITY_STEPPER_SELECTION.ordinal -> {
                QuantityStepperSelectionViewHolder.create(parent)
            }
            DetailRowType.CHECKBOX_SELECTION.ordinal -> {
                CheckBoxSelectionViewHolder.create(parent)
            }
            DetailRowType.RADIO_SELECTION.ordinal -> {
                RadioSelectionViewHolder.create(parent)
            }
            DetailRowType.SECTION_HEADING.ordinal -> {
                SectionHeadingViewHolder.create(parent)
            }
            DetailRowType.LIST_HEADING.ordinal -> {
                ListHeadingViewHolder.create(parent)
            }
            DetailRowType.TEXT_ENTRY.ordinal -> {
                TextEntryViewHolder.create(parent)
            }
            else -> {
                throw IllegalArgumentException("Unsupported viewType: $viewType")
            }
        }
    }

    /**
     * Generic arguments are erased at runtime, so the casts to Any-typed interfaces are unchecked;
     * only a row that lacks the whole interface fails, with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type alone picks the cast, which relies on onCreateViewHolder having built it
        // from this row's own rowType.
        if (holder is QuantityStepperSelectionViewHolder) {
            holder.bind(items[position] as IQuantityStepperSelectionRowViewModel<Any>)
        } else if (holder is CheckBoxSelectionViewHolder) {
            holder.bind(items[position] as ICheckBoxSelectionRowViewModel<Any>)
        } else if (holder is RadioSelectionViewHolder) {
            holder.bind(items[position] as IRadioSelectionRowViewModel<Any>)
        } else if (holder is SectionHeadingViewHolder) {
            holder.bind(items[position] as ISectionHeadingRowViewModel)
        } else if (holder is ListHeadingViewHolder) {
            holder.bind(items[position] as IListHeadingRowViewModel<Any>)
        } else if (holder is TextEntryViewHolder) {
            holder.bind(items[position] as ITextEntryRowViewModel)
        }
    }

    /**
     * A row whose rowType is TEXT_ENTRY returns that ordinal, which onCreateViewHolder turns into
     * a TextEntryViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].rowType.ordinal
}
