package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import nz.co.garlerex.android.movie.abc.models.Booking;

/** The bookings of a member; for a null member, the bookings made without signing in. */
public class MemberBookingPredicate implements Predicate<Booking> {

    private final String memberId;

    public MemberBookingPredicate(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public boolean apply(Booking booking) {
        return memberId == null ? booking.loyaltyMemberId == null : memberId.equals(booking.loyaltyMemberId);
    }
}
