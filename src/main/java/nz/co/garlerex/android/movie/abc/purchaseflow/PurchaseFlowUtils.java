package nz.co.garlerex.android.movie.abc.purchaseflow;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

public final class PurchaseFlowUtils {

    private PurchaseFlowUtils() {
    }

    /**
     * The drawer entry of a flow type. A flow that has no entry of its own (a session picked for a
     * film) keeps the current entry.
     */
    public static MenuOption getMenuOptionForAction(StateMachineFlowType flowType, MenuOption currentMenuOption) {
        if (flowType != null) {
            switch (flowType) {
                case FilmsFirst:
                    return MenuOption.Films;
                case CinemasFirst:
                    return MenuOption.Cinemas;
                case FoodAndDrink:
                case FoodAndDrinkExistingBooking:
                    return MenuOption.FoodAndDrink;
                case Purchases:
                    return MenuOption.Purchases;
                default:
                    break;
            }
        }
        return currentMenuOption == null ? MenuOption.Undefined : currentMenuOption;
    }
}
