/*
 * Guice module for the concessions feature. The string formatter and the SelectedConcessions
 * basket are bound as singletons, so every injection point shares one instance. Two view-model
 * contracts are bound to their implementations.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeContract;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionViewModel;
import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract;
import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemViewModel;

public class ConcessionModule extends AbstractModule {
    @Override
    protected void configure() {
        bind(ConcessionPackageStringFormatter.class).in(Singleton.class);
        // One shared basket: every class that injects SelectedConcessions sees the same selections
        // and listeners.
        bind(SelectedConcessions.class).in(Singleton.class);
        // No scope is given here, so Guice builds a new view model for each injection.
        bind(BookingItemContract.ViewModel.class).to(BookingItemViewModel.class);
        bind(ConcessionDeliveryModeContract.ViewModel.class).to(ConcessionDeliveryModeSelectionViewModel.class);
    }
}
