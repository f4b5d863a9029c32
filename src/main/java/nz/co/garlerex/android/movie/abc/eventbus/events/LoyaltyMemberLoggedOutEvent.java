package nz.co.garlerex.android.movie.abc.eventbus.events;

import unnamed.LoyaltyMember;

/** A loyalty member signed out; {@link #member} is null when it is not known who. */
public class LoyaltyMemberLoggedOutEvent {
    public final LoyaltyMember member;

    public LoyaltyMemberLoggedOutEvent(LoyaltyMember member) {
        this.member = member;
    }
}
