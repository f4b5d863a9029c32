package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import unnamed.TicketCategory;

/**
 * The tickets shown for the member (or non-member): member-only tickets only when the member may
 * see them, and, when only member tickets are to be shown, no others. Voucher tickets always show.
 */
public class LoyaltyTicketsPredicate implements Predicate<SelectedTickets.TicketTracker> {

    private final boolean showLoyaltyMemberTickets;
    private final boolean onlyLoyaltyMemberTickets;

    /**
     * @param showLoyaltyMemberTickets whether member-only tickets may be shown
     * @param onlyLoyaltyMemberTickets whether tickets for everyone are hidden
     */
    public LoyaltyTicketsPredicate(boolean showLoyaltyMemberTickets, boolean onlyLoyaltyMemberTickets) {
        this.showLoyaltyMemberTickets = showLoyaltyMemberTickets;
        this.onlyLoyaltyMemberTickets = onlyLoyaltyMemberTickets;
    }

    @Override
    public boolean apply(SelectedTickets.TicketTracker tracker) {
        SessionTicketType type = tracker.getType();
        if (type.getTicketCategory() == TicketCategory.VOUCHER) {
            return true;
        }
        if (type.IsAvailableForLoyaltyMembersOnly) {
            return showLoyaltyMemberTickets;
        }
        return !onlyLoyaltyMemberTickets;
    }
}
