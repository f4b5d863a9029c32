/*
 * Checks LoyaltyTicketsPredicate on ticket trackers built from a SessionTicketType, each with a
 * member-only flag and an optional ticket category. The ticket type code is the same for all three
 * and takes no part in the outcome.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import unnamed.TicketCategory;

public class LoyaltyTicketsPredicateTest {

    private static SelectedTickets.TicketTracker ticket(boolean memberOnly, TicketCategory category) {
        SessionTicketType type = new SessionTicketType();
        type.TicketTypeCode = "T";
        type.IsAvailableForLoyaltyMembersOnly = memberOnly;
        type.TicketCategory = category;
        return new SelectedTickets.TicketTracker(type);
    }

    @Test
    public void memberTicketsOnlyForMembersAndOnlyThemWhenAsked() {
        SelectedTickets.TicketTracker member = ticket(true, null);
        SelectedTickets.TicketTracker everyone = ticket(false, null);
        SelectedTickets.TicketTracker voucher = ticket(false, TicketCategory.VOUCHER);

        // With both constructor flags false, the member-only ticket is dropped and the ticket open
        // to everyone is kept.
        LoyaltyTicketsPredicate nonMember = new LoyaltyTicketsPredicate(false, false);
        assertFalse(nonMember.apply(member));
        assertTrue(nonMember.apply(everyone));

        // With both flags true, the everyone ticket is dropped, but the voucher still passes even
        // though it isn't member-only.
        LoyaltyTicketsPredicate onlyMemberTickets = new LoyaltyTicketsPredicate(true, true);
        assertTrue(onlyMemberTickets.apply(member));
        assertFalse(onlyMemberTickets.apply(everyone));
        assertTrue(onlyMemberTickets.apply(voucher));
    }
}
