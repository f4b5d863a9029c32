/*
 * Decides when a booking counts as collected and manages its pickup status. getCollectedDate
 * derives a collection time from the booking's own date, its sessions' end times or a 14-day
 * window for concession orders, and isCollected builds on it. requestStartMyOrder sends a
 * mark-as-collected request through IRestBookingApi and, when a pickup number comes back, saves a
 * BookingCollectionStatus to BookingCollectionStatusStorage. getCollectionStatus,
 * updateCollectionStatus and purgeBookingCollectionStatus read, overwrite and remove stored
 * entries keyed by booking id and cinema id.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.framework.service.responses.MarkCollectedResponse;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.BookingCollectionStatusStorage;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.restbooking.IRestBookingApi;
import nz.co.garlerex.android.movie.abc.service.restbooking.MarkBookingAsCollectedRequest;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import org.joda.time.DateTime;
import com.google.inject.Inject;
import unnamed.StringUtils2;

public class BookingCollectionService implements IBookingCollectionService {

    private final IClock clock;
    private final IRestBookingApi restBookingApi;
    private final BookingCollectionStatusStorage bookingCollectionStatusStorage;
    private final ConnectivitySettings connectivitySettings;

    @Inject
    public BookingCollectionService(final IClock clock,
                                    final IRestBookingApi restBookingApi,
                                    final BookingCollectionStatusStorage bookingCollectionStatusStorage,
                                    final ConnectivitySettings connectivitySettings){

        this.clock = clock;
        this.restBookingApi = restBookingApi;
        this.bookingCollectionStatusStorage = bookingCollectionStatusStorage;
        this.connectivitySettings = connectivitySettings;
    }

    @Override
    public DateTime getCollectedDate(final Booking booking) {
        // An explicit collected date takes precedence over anything derived below.
        if (booking.collectedDate != null) {
            return booking.collectedDate;
        }

        if (booking.sessions != null && !booking.sessions.isEmpty()){

            // Returns the end time of the first session in list order that has already finished;
            // if none has ended, control falls through to null.
            for(Session session : booking.sessions){
                DateTime endTime = session.getEndTime();
                if (endTime != null && endTime.isBefore(clock.getNow())) {
                    return endTime;
                }
            }
        }
        else if (booking.concessions != null && !booking.concessions.isEmpty()){

            // Visitor will have 14 days to collect it
            final DateTime shouldBeCollectedDate = booking.creationTime.plusDays(14);

            // Concessions are checked only when the booking has no sessions. For example, a
            // concession booking created at noon reports noon fourteen days later as its collected
            // date once that moment has passed.
            if (shouldBeCollectedDate.isBefore(clock.getNow())) {
                return shouldBeCollectedDate;
            }
        }

        // Null means not collected yet, including bookings with neither sessions nor concessions.
        return null;
    }

    @Override
    public boolean isCollected(final Booking booking) {
        final DateTime collectedDate = getCollectedDate(booking);
        // Ticket bookings count as collected as soon as a date exists, but concession-only
        // bookings need that date to be more than 24 hours before DateTime.now(). For example, a
        // concession-only booking created 14 days and 12 hours ago has a derived date 12 hours
        // old, so it is not yet collected.
        return  collectedDate != null && (!booking.isConcessionOnlyBooking() || collectedDate.isBefore(DateTime.now().minusHours(24)));
    }

    @Override
    public Promise<BookingCollectionStatus, Throwable, String> requestStartMyOrder(final Booking booking){

        final String vistaBookingId = booking.vistaBookingId;
        // Reading the cinema id null-safely lets the check below reject a missing cinema instead
        // of throwing.
        final String cinemaId = booking.getCinema() != null ? booking.getCinema().getId() : null;

        final Deferred<BookingCollectionStatus, Throwable, String> deferred = new DeferredObject<>();

        // Validate Booking, Cinema and it's Id
        if (booking.getCinema() == null || StringUtils2.isEmpty(cinemaId)) {
            // reject returns the DeferredObject itself, which is a Promise, so the caller gets an
            // already-failed promise and no request is sent.
            return deferred.reject(new Exception("Illegal Booking, Cinema or Cinema.Id can not be NULL!"));
        }

        // Build the MarkCollected request and send to web service
        final MarkBookingAsCollectedRequest request = new MarkBookingAsCollectedRequest(
                cinemaId,
                booking.vistaBookingNumber,
                true,
                "Android",
                connectivitySettings.getClientId(),
                connectivitySettings.getClientClass());

        // The API promise is bridged into the outer deferred, so an empty pickup number can turn a
        // server success into a rejection.
        final Promise<MarkCollectedResponse, Throwable, String> requestMarkAsCollectedPromise = restBookingApi.markBookingAsCollected(request);

        requestMarkAsCollectedPromise
                .done(markCollectedResponse -> {
                    final String pickUpNumber = markCollectedResponse.getPickupNumber();

                    // A success without a pickup number is treated as a failure, and nothing is
                    // stored.
                    if ( StringUtils2.isEmpty(pickUpNumber) ) {
                        deferred.reject(new IllegalStateException("`PickUpNumber` from server cannot be empty."));
                        return;
                    }

                    // Keyed by vistaBookingId and cinemaId, the same pair that getCollectionStatus
                    // and purgeBookingCollectionStatus use. The false flag set here can later be
                    // replaced through updateCollectionStatus.
                    final BookingCollectionStatus bookingCollectionStatus = new BookingCollectionStatus(vistaBookingId, cinemaId, false, pickUpNumber);

                    // Stored before resolving, so done callbacks that reload the status through
                    // getCollectionStatus already find it.
                    bookingCollectionStatusStorage.store(bookingCollectionStatus);

                    deferred.resolve(bookingCollectionStatus);

                }).fail(throwable -> deferred.reject(throwable));

        return deferred.promise();
    }

    @Override
    public Promise<BookingCollectionStatus, Throwable, String> getCollectionStatus(final Booking booking){

        final Deferred<BookingCollectionStatus, Throwable, String> deferred = new DeferredObject<>();

        if(booking.cinema != null && !StringUtils2.isEmpty(booking.getCinema().getId())){
            // Resolved synchronously, so done callbacks attached by the caller run as soon as they
            // are registered.
            deferred.resolve(bookingCollectionStatusStorage.load(booking.vistaBookingId, booking.cinema.getId()));
        } else {
            // Without a cinema id there is no storage key, so the promise resolves with null
            // rather than failing.
            deferred.resolve(null);
        }

        return deferred.promise();
    }

    @Override
    public void updateCollectionStatus(final BookingCollectionStatus bookingCollectionStatus){
        // Writes straight to storage without any server call.
        bookingCollectionStatusStorage.store(bookingCollectionStatus);
    }

    @Override
    public void purgeBookingCollectionStatus(final Booking booking){
        if( booking.cinema != null ){
            final String vistaBookingId = booking.vistaBookingId;
            final String cinemaId = booking.cinema.getId();
            // Removal is skipped when the cinema id is empty, because the entry is keyed on it.
            if(!StringUtils2.isEmpty(cinemaId)) {
                bookingCollectionStatusStorage.remove(vistaBookingId, cinemaId);
            }
        }
    }
}
