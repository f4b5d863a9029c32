/*
 * Immutable event that holds the signed-in member exactly as passed to its constructor.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

import unnamed.LoyaltyMember;

/** A loyalty member signed in. */
public class LoyaltyMemberLoggedInEvent {
    public final LoyaltyMember member;

    public LoyaltyMemberLoggedInEvent(LoyaltyMember member) {
        this.member = member;
    }
}
