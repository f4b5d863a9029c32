/*
 * Guice module for the booking screen components. It registers NotDeliverableHelper and maps ten
 * view model interfaces to their Impl classes, so anything injecting one of those interfaces
 * receives the matching Impl.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import com.google.inject.AbstractModule;

import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.NotDeliverableHelper;

public class BookingModule extends AbstractModule {
    @Override
    protected void configure() {
        // Untargeted binding: Guice builds this concrete class itself, with no interface in front
        // of it.
        bind(NotDeliverableHelper.class);

        bind(CinemaInformationViewModel.class).to(CinemaInformationViewModelImpl.class);
        bind(LinkedConcessionBookingViewModel.class).to(LinkedConcessionBookingViewModelImpl.class);
        bind(LinkedTicketBookingViewModel.class).to(LinkedTicketBookingViewModelImpl.class);
        bind(BookingFeeViewModel.class).to(BookingFeeViewModelImpl.class);
        bind(PickupViewModel.class).to(PickupViewModelImpl.class);
        bind(TicketsViewModel.class).to(TicketsViewModelImpl.class);
        bind(CinemaUnallocatedSeatsViewModel.class).to(CinemaUnallocatedSeatsViewModelImpl.class);
        bind(PrimaryInfoViewModel.class).to(PrimaryInfoViewModelImpl.class);
        bind(CinemaInformationCollapsedViewModel.class).to(CinemaInformationCollapsedViewModelImpl.class);
        bind(BookingPrepareStatusViewModel.class).to(BookingPrepareStatusViewModelImpl.class);
    }
}
