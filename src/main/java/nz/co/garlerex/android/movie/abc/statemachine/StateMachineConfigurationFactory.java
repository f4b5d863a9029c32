/*
 * Maps a flow type to one of four injected configuration objects and reads default initial states
 * from them. Each call hands back the same injected instance, so every start of a given flow sees
 * the same configuration map.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import com.google.inject.Inject;

public class StateMachineConfigurationFactory implements IStateMachineConfigurationFactory {
    private final FilmStateMachineConfiguration filmStateMachineConfiguration;
    private final CinemaStateMachineConfiguration cinemaStateMachineConfiguration;
    private final FoodAndDrinkStateMachineConfiguration foodAndDrinkStateMachineConfiguration;
    private final PurchasesStateMachineConfiguration purchasesStateMachineConfiguration;

    @Inject
    public StateMachineConfigurationFactory(
            final FilmStateMachineConfiguration filmStateMachineConfiguration,
            final CinemaStateMachineConfiguration cinemaStateMachineConfiguration,
            final FoodAndDrinkStateMachineConfiguration foodAndDrinkStateMachineConfiguration,
            final PurchasesStateMachineConfiguration purchasesStateMachineConfiguration) {
        this.filmStateMachineConfiguration = filmStateMachineConfiguration;
        this.cinemaStateMachineConfiguration = cinemaStateMachineConfiguration;
        this.foodAndDrinkStateMachineConfiguration = foodAndDrinkStateMachineConfiguration;
        this.purchasesStateMachineConfiguration = purchasesStateMachineConfiguration;
    }

    @Override
    public IStateMachineConfiguration getConfigurationForFlow(StateMachineFlowType stateMachineFlowType){
        IStateMachineConfiguration stateMachineConfiguration;
        // A null flow type throws NullPointerException at this switch, as any enum switch does.
        // Every current StateMachineFlowType value has a case.
        switch (stateMachineFlowType) {
            case CinemasFirst:
                stateMachineConfiguration = cinemaStateMachineConfiguration;
                break;
            // FilmsFirst and CinemaSelection share the film configuration. StateMachineImpl.start
            // gives CinemaSelection its own starting state.
            case FilmsFirst:
            case CinemaSelection:
                stateMachineConfiguration = filmStateMachineConfiguration;
                break;
            // Both food and drink flows, with or without an existing booking, share one
            // configuration.
            case FoodAndDrink:
            case FoodAndDrinkExistingBooking:
                stateMachineConfiguration = foodAndDrinkStateMachineConfiguration;
                break;
            case Purchases:
                stateMachineConfiguration = purchasesStateMachineConfiguration;
                break;
            // Reached only by a flow type added to the enum without a case here.
            default:
                throw new RuntimeException("Unsupported flow type: "+ stateMachineFlowType);
        }
        return stateMachineConfiguration;
    }

    @Override
    public State getDefaultInitialStateForFlow(StateMachineFlowType stateMachineFlowType) {
        // Example: Purchases resolves to the purchases configuration, whose default is
        // BOOKING_LIST.
        return getConfigurationForFlow(stateMachineFlowType).getDefaultInitialState();
    }
}
