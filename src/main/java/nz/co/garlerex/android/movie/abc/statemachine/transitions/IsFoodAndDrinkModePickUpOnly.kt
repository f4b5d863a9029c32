/*
 * A flow condition read from the UI flow settings rather than from the order. It answers the same
 * for every order while the settings stay unchanged.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.statemachine.Progress
import nz.co.garlerex.android.movie.abc.utils.Promises
import org.jdeferred.Promise

/**
 * Allowed when the cinema only hands food over at the counter.
 */
class IsFoodAndDrinkModePickUpOnly(private val uiFlowSettings: UiFlowSettings) : Transition {

    /**
     * The promise is already resolved when returned. Any other mode, a null one included, gives
     * false.
     */
    override fun isAllowed(): Promise<Boolean, String, Progress> =
            Promises.resolve(uiFlowSettings.foodAndDrinkMode == FoodAndDrinkMode.COUNTERPICKUPONLY)
}
