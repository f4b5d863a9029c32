package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import nz.co.garlerex.android.movie.abc.models.SelectedTickets;

/** The tickets every list may show: those of a known ticket type. */
public class DefaultTicketPredicate implements Predicate<SelectedTickets.TicketTracker> {

    @Override
    public boolean apply(SelectedTickets.TicketTracker tracker) {
        return tracker != null && tracker.getType() != null && tracker.getType().TicketTypeCode != null;
    }
}
