/*
 * Builds a RecyclerView row for an in-app message from layout_in_app_message and points the
 * layout's binding at a view model taken from the injector. Each bind call hands the message to
 * that view model and flushes the bindings at once. Dismiss events from the view model are
 * forwarded to the Listener given at creation.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.LayoutInAppMessageBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel
import nz.co.garlerex.android.movie.abc.models.InAppMessage

import io.reactivex.functions.Consumer
import android.support.v7.widget.RecyclerView

class InAppMessageViewHolder private constructor(view: View, internal val listener: Listener) : RecyclerView.ViewHolder(view) {
    private val binding = LayoutInAppMessageBinding.bind(view)
    private val viewModel = Injection.getInjector().getInstance(IInAppMessageViewModel::class.java)

    init {
        binding.viewModel = viewModel
        // The subscription is made once per holder, so forwarding keeps working across rebinds; a
        // null item from dismissEvent throws at the non-null assertion.
        viewModel.dismissEvent.subscribe(Consumer<InAppMessage?> { listener.onMessageDismissed(it!!) })
    }

    fun bind(message: InAppMessage) {
        viewModel.bind(message)
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, listener: Listener): InAppMessageViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_in_app_message, parent, false)
            return InAppMessageViewHolder(view, listener)
        }
    }

    interface Listener {
        fun onMessageDismissed(message: InAppMessage)
    }
}
