/*
 * Supplies the secondary accent color as an Int, preferring the value held in the UI flow settings
 * and falling back to the yellow color resource when that setting is null.
 */
package nz.co.garlerex.android.movie.abc.feature

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.application.ColorResources

class ColorProviderViewModel
@Inject constructor(
        private val uiFlowSettings: UiFlowSettings,
        private val colorResources: ColorResources
) : IColorProviderViewModel {

    override fun getSecondaryAccentColor(): Int {
        return uiFlowSettings.secondaryAccentColor ?: colorResources.getColor(R.color.yellow)
    }
}
