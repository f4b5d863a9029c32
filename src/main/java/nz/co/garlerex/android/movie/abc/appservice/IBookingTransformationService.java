package nz.co.garlerex.android.movie.abc.appservice;

import java.util.List;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;

/**
 * Arranges the booking list so food bought for a booking sits with that booking.
 */
public interface IBookingTransformationService {
    List<BookingListItem> rearrangeBookingsForLinkedConcessions(List<? extends BookingListItem> bookingListItems);
}
