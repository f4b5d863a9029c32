/*
 * Shows a fixed wheelchair-access info row that opens a web page when tapped. On construction the
 * holder injects its dependencies, fills its own view model with a title and icon, subscribes to
 * that model's tap events and binds it once. The row takes no per-item data, so every instance
 * shows the same content.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets

import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.SelectionInfoRowBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.DrawableResources
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.selection.InfoRowViewModel

import android.support.v7.widget.RecyclerView

class AccessibilityInfoViewHolder private constructor(val binding: SelectionInfoRowBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each holder owns its view model, so taps on one row reach only this holder.
     */
    private val viewModel = InfoRowViewModel()

    init {
        // This must run first: the lateinit fields read below throw
        // UninitializedPropertyAccessException until injection sets them.
        Injection.getInjector().injectMembers(this)
        viewModel.title.set(stringResources.getString(R.string.wheelchair_accessible))
        viewModel.icon.set(drawableResources.getDrawable(R.drawable.ic_information_wheelchair))

        // The subscription lives as long as the view model.
        viewModel.tapEvent.subscribe { didTapInfo() }

        binding?.setViewModel(viewModel)
        binding?.executePendingBindings()
    }

    // Opens the accessibility info page only when a URL is configured.
    fun didTapInfo() {
        uiFlowSettings.wheelchairAccessibleInfoUrl?.let { url ->
            if (!url.isNullOrEmpty()) {
                navigationController.showWebView(url)
            }
        }
    }

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var drawableResources: DrawableResources

    @Inject
    lateinit var uiFlowSettings: UiFlowSettings

    @Inject
    lateinit var stringResources: StringResources

    companion object {

        /**
         * Inflated unattached, because the RecyclerView adds the row itself.
         */
        fun create(parent: ViewGroup): AccessibilityInfoViewHolder {
            val binding = SelectionInfoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AccessibilityInfoViewHolder(binding)
        }
    }
}
