/*
 * Shows one row per partial payment view model, all of one holder type. The list is held only by a
 * weak reference, so once it is collected the adapter reports zero items. setModels must run
 * before the RecyclerView first asks for the count.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import java.lang.ref.WeakReference
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.ITotalPartialPaymentViewModel

class PartialPaymentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var items: WeakReference<List<ITotalPartialPaymentViewModel>>
    override fun getItemCount(): Int {
        return items.get()?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pos = position
        val item = items.get()?.get(pos)
        // Skips binding when the list is gone or the holder is of another type.
        if (item != null && holder is PartialPaymentViewHolder) {
            holder.bind(item)
        }
    }

    fun setModels(newItems: List<ITotalPartialPaymentViewModel>) {
        this.items = WeakReference(newItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PartialPaymentViewHolder.create(parent)
    }
}
