/*
 * Turns the in-progress order into Booking records, saves confirmed orders, and serves bookings
 * from local storage, an in-memory cache or the mobile API. getBookingFromOrderState snapshots the
 * order state, and persistSuccessfulOrder adds the confirm response's identifiers and loyalty
 * points before storing the result. Stored bookings live in BookingStorage, and the CacheProvider
 * mirrors them under a list key plus per-booking keys. The cache counts as valid only while
 * mCacheTimeout runs: a successful API load starts it and a member login stops it. Every store or
 * delete clears the cache, so the next read rebuilds it from storage. The two API fetches share
 * in-flight promises through PromiseManager and report progress on the event bus.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import nz.co.garlerex.android.framework.odata.exceptions.NotFoundException;
import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponse;
import nz.co.garlerex.android.movie.abc.Mapper;
import nz.co.garlerex.android.movie.abc.appservice.models.DataLoadError;
import nz.co.garlerex.android.movie.abc.cache.CacheProvider;
import nz.co.garlerex.android.movie.abc.comparators.SeatComparator;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.db.BookingStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.BookingStoreUpdatedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedInEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.BookingDeliveryInfo;
import nz.co.garlerex.android.movie.abc.models.BookingSource;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.DeliverySeat;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.OrderPricing;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.SelectedTickets;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.Ticket;
import nz.co.garlerex.android.movie.abc.predicates.MemberBookingPredicate;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetBookingsNotification;
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils;
import nz.co.garlerex.android.movie.abc.utils.Now;
import nz.co.garlerex.android.movie.abc.utils.Promises;
import nz.co.garlerex.android.movie.abc.utils.Timeout;
import nz.co.garlerex.android.movie.abc.utils.TimeoutFactory;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.GetBookingsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetSingleBookingRequest;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.android.AndroidDoneCallback;
import org.jdeferred.android.AndroidExecutionScope;
import org.jdeferred.impl.DeferredObject;

import com.google.common.collect.Collections2;
import unnamed.Concession;
import timber.log.Timber;
import com.google.inject.Inject;
import unnamed.LoyaltyMember;
import unnamed.SelectedSeat;
import unnamed.StringUtils2;
import org.joda.time.DateTime;
import com.squareup.otto.Subscribe;

public class BookingServiceImpl implements BookingService {
    /**
     * postGetBookingsNotification stamps this tag on every TaskState it builds, so listeners can
     * tell these progress notifications apart from others.
     */
    public static final String GET_BOOKINGS_SERVICE_CALL_TAG = "GetBookings";
    private static final String CACHE_KEY_BOOKINGS = "BOOKINGS";
    private static final String CACHE_KEY_BOOKING_PREFIX = "B:";
    private static final String CACHE_KEY_BOOKING_BY_ID = CACHE_KEY_BOOKING_PREFIX + "%s";
    /**
     * Key for looking up a booking by cinema loyalty code and transaction number; code "ABC" with
     * number 42 gives "B:ABC-42". It shares the "B:" prefix with the by-id key ("B:%s"), and
     * clearCache passes that prefix to removeItems together with the list key.
     */
    private static final String CACHE_KEY_BOOKING_BY_TXN_ID = CACHE_KEY_BOOKING_BY_ID + "-%d";

    private final BookingStorage mBookingStorage;
    private final CinemaService mCinemaService;
    private final FilmService mFilmService;
    private final LoyaltyService mLoyaltyService;
    private final CacheProvider mCache;
    private final SessionData mSessionData;
    private final MobileApi mMobileApi;
    final MappingService mMappingService;
    /**
     * Decides whether cached bookings are still fresh (see isBookingsCacheValid). It is started
     * after each successful API load and stopped when a loyalty member logs in.
     */
    final Timeout mCacheTimeout;
    private final UserSessionProvider mUserSessionProvider;
    final BusInterface mBus;
    private final IOrderState mOrderState;
    private final PromiseManager mPromiseManager;
    private final ConnectivitySettings mConnectivitySettings;
    private final TicketingSettings ticketingSettings;
    private final StringResources stringResources;
    private final OrderPricing orderPricing;
    private final UserSettings userSettings;
    private final TrackingService trackingService;

    /**
     * Supplies collected dates for bookings that arrive from the API. tryLoadMissingCollectedDates
     * purges a booking's collection status here once a date has been found.
     */
    final IBookingCollectionService bookingCollectionService;

    @Inject
    public BookingServiceImpl(
            final BookingStorage bookingStorage,
            final CinemaService cinemaService,
            final FilmService filmService,
            final LoyaltyService loyaltyService,
            final CacheProvider cache,
            final SessionData sessionData,
            final MobileApi mobileApi,
            final MappingService mappingService,
            final UserSessionProvider userSessionProvider,
            final BusInterface bus,
            final IOrderState orderState,
            final PromiseManager promiseManager,
            final TimeoutFactory timeoutFactory,
            final ConnectivitySettings connectivitySettings,
            final TicketingSettings ticketingSettings,
            final StringResources stringResources,
            final OrderPricing orderPricing,
            final IBookingCollectionService bookingCollectionService,
            final UserSettings userSettings,
            final TrackingService trackingService) {
        mBookingStorage = bookingStorage;
        mCinemaService = cinemaService;
        mFilmService = filmService;
        mLoyaltyService = loyaltyService;
        mCache = cache;
        mSessionData = sessionData;
        mMobileApi = mobileApi;
        mMappingService = mappingService;
        mUserSessionProvider = userSessionProvider;
        mBus = bus;
        mOrderState = orderState;
        mPromiseManager = promiseManager;
        mConnectivitySettings = connectivitySettings;
        this.ticketingSettings = ticketingSettings;
        this.stringResources = stringResources;
        this.orderPricing = orderPricing;
        this.bookingCollectionService = bookingCollectionService;
        this.userSettings = userSettings;
        this.trackingService = trackingService;

        // Registration lets the bus deliver LoyaltyMemberLoggedInEvent to the @Subscribe handler
        // below.
        mBus.register(this);

        mCacheTimeout = timeoutFactory.create();
    }

    @Override
    public Booking getBookingFromOrderState() {
        final Booking booking = new Booking();
        booking.sessions = new ArrayList<>(1);
        // OrderPricing reports cents as longer values, and each one is narrowed to int for the
        // Booking fields.
        booking.bookingFeeCents = (int) orderPricing.getTotalFeeInCents();
        booking.totalPurchaseValueCents = (int) orderPricing.getOrderTotalInCentsIncludingFee();
        booking.totalSavingsInCents = (int) orderPricing.getOrderSavingsInCents();
        booking.creationTime = new DateTime();
        LoyaltyMember loyaltyMember = mLoyaltyService.getLoyaltyMember();

        if (loyaltyMember != null) {
            booking.loyaltyMemberId = loyaltyMember.MemberId;
        }

        // Earned and balance start at -1. getBookingFromOrderResponse replaces them with computed
        // values, so -1 remains only when this snapshot is used on its own.
        booking.loyaltyPointsEarned = -1;
        booking.loyaltyPointsRedeemed = mOrderState.getTotalPointsCost();
        booking.loyaltyPointsBalance = -1;
        booking.customer = mOrderState.getCustomerDetails();
        final Session session = new Session();
        final Cinema cinema = mCinemaService.getCinemaForId(mOrderState.getSelectedCinemaId());
        session.setCinema(cinema);
        final Film film = mFilmService.getFilmForId(mOrderState.getSelectedFilmId());
        session.setFilm(film);
        final String sessionId = mOrderState.getIndexingSessionId();

        // Showtime, screen, ids and seating are copied from SessionData only when an indexing
        // session id is set. Without one, the session carries just the cinema and the film.
        if (!StringUtils2.isEmpty(sessionId)) {
            final Session sessionForId = mSessionData.getSessionForId(sessionId);
            session.setShowtime(sessionForId.getShowtime());
            session.setEndTime(sessionForId.getEndTime());
            session.setScreenName(sessionForId.getScreenName());
            session.setID(sessionForId.getID());
            session.setSessionId(sessionForId.getSessionId());
            session.setDeliveryEndTime(sessionForId.getDeliveryEndTime());
            session.setIsAllocatedSeating(sessionForId.getIsAllocatedSeating());

            // If any confirmed seat is deliverable,
            // mark the booking session as having a deliverable area.
            boolean hasDeliverableArea = false;
            for (Seat seat : mOrderState.getConfirmedSeats()) {
                // getIsDeliverable returns a Boolean that may be null, so it is null-checked
                // before unboxing, and null counts as not deliverable.
                if (seat.getIsDeliverable() != null && seat.getIsDeliverable()) {
                    hasDeliverableArea = true;
                    break;
                }
            }

            session.setHasDeliverableArea(hasDeliverableArea);
        }

        booking.sessions.add(session);
        final List<Ticket> selectedTickets = new ArrayList<>();
        session.setTickets(selectedTickets);
        final Collection<SelectedTickets.TicketTracker> ticketTrackers = mOrderState.getSelectedTickets().getSelectedTickets().values();

        for (final SelectedTickets.TicketTracker tracker : ticketTrackers) {
            // Trackers with a zero count are skipped, so the list holds only the ticket types
            // actually chosen. The price shown to the user comes from getUserPriceInCents, and the
            // undiscounted price comes from PriceInCents.
            if (tracker.getTicketCount() != 0) {
                final Ticket ticket = Mapper.INSTANCE.map(tracker.getType(), Ticket.class);
                ticket.priceInCents = tracker.getType().getUserPriceInCents();
                ticket.undiscountedPriceInCents = tracker.getType().PriceInCents;
                ticket.ticketCount = tracker.getTicketCount();
                selectedTickets.add(ticket);
            }
        }

        final List<Seat> seats = new ArrayList<>();
        session.setSeats(seats);
        // Confirmed seats are used in the order the order state gives them. Only the fallback
        // built from selected seats is sorted.
        seats.addAll(mOrderState.getConfirmedSeats());

        // If the order state does not have Confirmed Seats, try to get them from selected seats.
        if (seats.isEmpty()) {
            final List<SelectedSeat> selectedSeats = mOrderState.getSelectedSeats().getSelectedSeats();
            if (selectedSeats != null && !selectedSeats.isEmpty()) {
                for (SelectedSeat seat : selectedSeats) {
                    seats.add(new Seat(seat.SeatLabel, seat.AreaLabel, seat.RowLabel, seat.SeatLabelExcludingRow, seat.IsDeliverable));
                }

                // Sort the seats
                Collections.sort(seats, new SeatComparator());
            }
        }

        // An empty ticket list with a known film means a concessions-only order. deliveryInfo then
        // carries the title, showtime and screen, plus the row and seat of the first seat in the
        // list when one exists.
        if (selectedTickets.isEmpty() && session.getFilm() != null) {
            booking.deliveryInfo = new BookingDeliveryInfo(session.getFilm().getTitle(), session.getShowtime(), session.getScreenName(), null, null, null, null, null, null);

            if (!seats.isEmpty()) {
                booking.deliveryInfo.setRow(seats.get(0).getRowLabel());
                booking.deliveryInfo.setSeatNumber(seats.get(0).getSeatLabel());
            }
        }

        booking.concessions = buildListOfBookingConcessions(mOrderState.getSelectedConcessions());
        booking.orderComment = mOrderState.getOrderComment();
        booking.cinema = mCinemaService.getCinemaForId(mOrderState.getSelectedCinemaId());

        // LinkedBookingId is set only when food and drink are added to an existing booking.
        // findLinkedBooking matches bookings on this field.
        if (mOrderState.isFoodAndDrinkFromExistingBooking()) {
            booking.LinkedBookingId = mOrderState.getLinkedBookingId();
        }

        return booking;
    }

    /**
     * Converts each concession selection into a BookingConcession, copying quantities, prices,
     * points, delivery seats and comment. The delivery option comes from the item, or from the
     * order when the item defers to it.
     */
    private List<BookingConcession> buildListOfBookingConcessions(SelectedConcessions selectedConcessions) {
        List<BookingConcession> selectedConcessionList = new ArrayList<>();
        for (Selection concession : selectedConcessions.getSelections()) {
            BookingConcession bookingConcession = new BookingConcession();
            bookingConcession.quantityBooked = concession.getQuantity();
            Concession concessionItem = concession.getConcession();
            bookingConcession.description = concessionItem.getDescription();
            bookingConcession.priceInCents = concession.getPriceInCents();
            int recognitionQuantity = concession.getRecognitionQuantity();
            // Gives points per unit. For example, a pointsCost of 300 with a recognition quantity
            // of 3 gives 100.0. A quantity of zero or less yields 0.0 instead of dividing by zero.
            bookingConcession.loyaltyPointsCost = recognitionQuantity > 0
                    ? concession.getPointsCost() / recognitionQuantity
                    : 0.0;
            bookingConcession.totalLoyaltyPointsCost = concession.getPointsCost();
            bookingConcession.itemId = concessionItem.getId();
            bookingConcession.hopk = concessionItem.getHOPK();
            bookingConcession.costInCents = concession.getCostInCents();

            // hide pricing if the concession costs neither points nor money
            if (bookingConcession.loyaltyPointsCost == 0 && bookingConcession.costInCents == 0) {
                bookingConcession.priceInCents = 0;
            }

            // deliverySeats stays unset unless the selection lists delivery seats. Each delivery
            // seat keeps only the row label and the seat label without the row.
            if (concession.getDeliverySeats() != null) {
                bookingConcession.deliverySeats = new HashSet<>();
                for (final SelectedSeat selectedSeat : concession.getDeliverySeats()) {
                    bookingConcession.deliverySeats.add(new DeliverySeat(selectedSeat.RowLabel, selectedSeat.SeatLabelExcludingRow));
                }
            }

            bookingConcession.comment = concession.getComment();
            bookingConcession.summary = concession.getSummary(stringResources.getString(2131689690), ", ");
            bookingConcession.itemId = concessionItem.getId();
            bookingConcession.purchaseType = concessionItem.getType().toString();
            int deliveryMode = concessionItem.getAvailableDeliveryMode();
            // mode 3 leaves the choice to the order's concession delivery mode
            if (deliveryMode == 3) {
                deliveryMode = mOrderState.getConcessionDeliveryMode();
            }
            bookingConcession.deliveryOption = deliveryMode;
            selectedConcessionList.add(bookingConcession);
        }
        return selectedConcessionList;
    }

    @Override
    public Booking persistSuccessfulOrder(final ConfirmOrderResponse response) {
        // Fetches the member when one is logged in, before the booking is looked up or built.
        if (mLoyaltyService.isMemberLoggedIn()) {
            mLoyaltyService.getLoyaltyMember();
        }

        // If a booking with this id is already in the cache or storage, it is returned as is. A
        // repeated call for the same response then skips tracking, the loyalty reload and storing.
        Booking booking = getBookingDetailsForId(response.getOrderIdentifiers().getVistaBookingId());

        if (booking == null) {
            booking = getBookingFromOrderResponse(response);
            booking.paymentTokenType = response.getPaymentTokenType();
            mOrderState.setCompletedBookingId(booking.vistaBookingId);
            mLoyaltyService.reloadLoyaltyDetails();
            trackingService.trackPurchaseSucceeded();

            // A booking built without a cinema is not stored. The cache is cleared and null is
            // returned to the caller.
            if (isBookingCorrupted(booking)) {
                this.clearCache();
                return null;
            }

            storeBooking(booking);
        }

        return booking;
    }

    private boolean isBookingCorrupted(final Booking booking) {
        return booking.cinema == null;
    }

    /**
     * Combines the order-state snapshot with the response's barcode, identifiers and loyalty
     * figures. The previous balance is read before persistSuccessfulOrder calls
     * reloadLoyaltyDetails, so it reflects the member data held at that point.
     */
    private Booking getBookingFromOrderResponse(final ConfirmOrderResponse response) {
        final ConfirmOrderResponse.MemberBalance[] memberBalances = response.getMemberBalances();
        double currentBalance = 0;
        double previousBalance = 0;

        // Both balances stay 0 unless the response lists member balances. The previous balance is
        // also read only in that case, from the member's balance list.
        if (memberBalances != null && memberBalances.length > 0) {
            final ConfirmOrderResponse.MemberBalance selectedBalance = MemberBalanceUtils.getDefaultMemberBalance(memberBalances);
            if (selectedBalance != null) {
                currentBalance = selectedBalance.getPointsRemaining();
            }

            final LoyaltyMember loyaltyMember = mLoyaltyService.getLoyaltyMember();
            if (loyaltyMember != null) {
                final ConfirmOrderResponse.MemberBalance defaultMemberBalance = MemberBalanceUtils.getDefaultMemberBalance(loyaltyMember.BalanceList);
                if (defaultMemberBalance != null) {
                    previousBalance = defaultMemberBalance.getPointsRemaining();
                }
            }
        }

        final Booking booking = getBookingFromOrderState();

        booking.barcode = response.getBarcode();
        booking.bookingSource = BookingSource.LocalDevice.getValue();
        booking.loyaltyPointsBalance = currentBalance;
        booking.loyaltyPointsRedeemed = 0;
        booking.loyaltyPointsEarned = 0;
        booking.vistaBookingId = response.getOrderIdentifiers().getVistaBookingId();
        booking.vistaBookingNumber = response.getOrderIdentifiers().getVistaBookingNumber() != null ? response.getOrderIdentifiers().getVistaBookingNumber() : "";

        // A NumberFormatException from the transaction number getter is logged, and the number
        // falls back to 0 instead of failing the whole booking.
        try {
            booking.vistaTransNumber = response.getOrderIdentifiers().getVistaTransNumber();
        } catch (final NumberFormatException ignored) {
            Timber.e(ignored, "");
            booking.vistaTransNumber = 0;
        }

        final ConfirmOrderResponse.LoyaltyPointsCost[] loyaltyPointsCosts = response.getLoyaltyPointsCost();

        if (loyaltyPointsCosts != null) {
            for (final ConfirmOrderResponse.LoyaltyPointsCost pointsCost : loyaltyPointsCosts) {
                booking.loyaltyPointsRedeemed += pointsCost.getPoints();
            }
        }

        // Points earned are whatever the new balance exceeds the old balance minus the redemptions
        // by. For example, previous 1000, redeemed 200 and current 900 give 800 < 900, so 100
        // points are earned. If current is 800 or less, earned stays 0.
        final double previousAndRedeemed = previousBalance - booking.loyaltyPointsRedeemed;

        if (previousAndRedeemed < currentBalance) {
            booking.loyaltyPointsEarned = currentBalance - previousAndRedeemed;
        }

        return booking;
    }

    @Override
    public void storeBookings(final List<Booking> bookings) {
        if (bookings != null) {
            this.mBookingStorage.store(bookings);
            this.clearCache();
        }
    }

    @Override
    public void storeBooking(final Booking booking) {
        final List<Booking> singleBookingList = new ArrayList<>(1);
        singleBookingList.add(booking);
        storeBookings(singleBookingList);
    }

    /**
     * Drops all booking keys, caches each booking by id (and by transaction key), then stores the
     * whole list under the list key.
     */
    private void cacheBookings(final List<Booking> bookings) {
        clearCache();

        for (final Booking booking : bookings) {
            cacheBooking(booking);
        }

        this.mCache.setItem(CACHE_KEY_BOOKINGS, bookings);
    }

    /**
     * Caches one booking under its id key. It also hands any session film, session cinema or
     * booking cinema that the film and cinema services don't yet know to those services, so later
     * lookups by id succeed.
     */
    private void cacheBooking(final Booking booking) {
        if (booking == null) {
            throw new IllegalArgumentException("Booking must be supplied");
        }

        this.mCache.setItem(String.format(CACHE_KEY_BOOKING_BY_ID, booking.vistaBookingId), booking);
        final List<Session> sessions = booking.sessions;

        if (sessions != null) {
            for (Session session : sessions) {
                final Film film = session.getFilm();

                if (film != null && mFilmService.getFilmForId(film.getId()) == null) {
                    mFilmService.cacheFilm(film);
                }

                final Cinema cinema = session.getCinema();

                if (cinema != null && mCinemaService.getCinemaForId(cinema.getId()) == null) {
                    mCinemaService.cacheCinema(cinema);
                }
            }
        }

        final Cinema cinema = booking.cinema;

        if (cinema != null && mCinemaService.getCinemaForId(cinema.getId()) == null) {
            mCinemaService.cacheCinema(cinema);
        }

        final Cinema bookingCinema = booking.getCinema();

        // The transaction-number key is written only when the booking's cinema has a non-empty
        // loyalty code. Without one, the booking is reachable by id alone.
        if (bookingCinema != null) {
            if (!StringUtils2.isEmpty(bookingCinema.getLoyaltyCode())) {
                this.mCache.setItem(String.format(CACHE_KEY_BOOKING_BY_TXN_ID, bookingCinema.getLoyaltyCode(), booking.vistaTransNumber), booking);
            }
        }
    }

    @Override
    public Booking getBookingDetailsForId(final String bookingId) {
        Booking booking = null;

        if (bookingId != null) {
            booking = this.mCache.getItem(String.format(CACHE_KEY_BOOKING_BY_ID, bookingId));

            if (booking == null) {
                booking = this.mBookingStorage.loadBookingDetailsForId(bookingId);

                if (booking != null) {
                    cacheBooking(booking);
                }
            }
        }

        return booking;
    }

    @Override
    public Promise<Booking, Throwable, Void> getBooking(final String bookingId) {
        return getBookings(true).then((DonePipe<List<Booking>, Booking, Throwable, Void>) bookings -> {
            for (final Booking booking : bookings) {
                if (booking.vistaBookingId.equals(bookingId)) {
                    return Promises.resolve(booking);
                }
            }

            return Promises.reject(new NotFoundException());
        });
    }


    private List<Booking> retrieveBookings() {
        List<Booking> bookings = null;
        // The cached list is used only while the timeout is valid. Otherwise, or when the cached
        // list is missing or empty, bookings are reloaded from storage and the cache is rebuilt.
        if (isBookingsCacheValid()) {
            bookings = this.mCache.getItem(CACHE_KEY_BOOKINGS);
        }

        if (bookings == null || bookings.isEmpty()) {
            bookings = this.mBookingStorage.loadBookings();
            cacheBookings(bookings);
        }

        return bookings;
    }

    private List<Booking> getAnonymousMemberBookings() {
        // Copies into a new ArrayList the retrieved bookings that pass a MemberBookingPredicate
        // built with a null member id.
        return new ArrayList<>(Collections2.filter(retrieveBookings(), new MemberBookingPredicate(null)));
    }

    private List<Booking> getLoyaltyMemberBookings() {
        return new ArrayList<>(Collections2.filter(retrieveBookings(), new MemberBookingPredicate(mLoyaltyService.getLoyaltyMemberId())));
    }


    @Override
    public void deleteMemberBookings(final String memberId, final boolean onlyFutureBookings) {
        this.clearCache();
        this.mBookingStorage.deleteMemberBookings(memberId, onlyFutureBookings);
    }

    final void postGetBookingsNotification(final TaskSuccessState state, final List<Booking> bookings, final long startTime) {
        final TaskState taskState = new TaskState(GET_BOOKINGS_SERVICE_CALL_TAG, state, startTime);
        mBus.post(new GetBookingsNotification(taskState, bookings));
    }

    /**
     * The request holds only the user session id. Its query string forms the promise key in
     * getBookings, so concurrent calls for the same session share one promise.
     */
    private GetBookingsRequest createGetBookingsRequest() {
        final GetBookingsRequest request = new GetBookingsRequest();
        request.setUserSessionId(mUserSessionProvider.getUserSessionId());
        return request;
    }

    private void clearCache() {
        this.mCache.removeItems(CACHE_KEY_BOOKING_PREFIX);
        this.mCache.removeItems(CACHE_KEY_BOOKINGS);
    }

    @Override
    public Promise<List<Booking>, DataLoadError<List<Booking>>, TaskSuccessState> getBookings(final boolean preferCache) {
        Timber.d("Get bookings");

        final GetBookingsRequest getBookingsRequest = createGetBookingsRequest();
        final String promiseKey = "bookings" + getBookingsRequest.toUrlQueryString();

        // A request already registered for this session is returned as is, so duplicate calls
        // don't start a second API fetch.
        if (this.mPromiseManager.contains(promiseKey)) {
            return this.mPromiseManager.get(promiseKey);
        }

        final long startTime = Now.get().getMillis();
        postGetBookingsNotification(TaskSuccessState.Started, null, startTime);

        final Deferred<List<Booking>, DataLoadError<List<Booking>>, TaskSuccessState> deferred = new DeferredObject<>();

        // Forcing a refresh, or a stale timer, drops the in-memory cache. Later reads in this
        // method then go to storage.
        if (!preferCache || !isBookingsCacheValid()) {
            clearCache();
        }

        final boolean isMemberLoggedIn = this.mLoyaltyService.isMemberLoggedIn();

        // Anonymous users are always served locally. A logged-in member is served locally only
        // with preferCache, a valid timer and at least one booking. For example, a member with
        // preferCache true, a running timer and 3 bookings gets those 3 at once. The same member
        // with preferCache false goes to the API.
        if (preferCache || !isMemberLoggedIn) {
            List<Booking> bookings = this.getBookingsFromCache();

            // If there are no member bookings in the cache, attempt to reload
            if ((bookings.isEmpty() && isMemberLoggedIn) || (isMemberLoggedIn && !isBookingsCacheValid())) {
            } else {
                deferred.resolve(bookings);
                postGetBookingsNotification(TaskSuccessState.Finished, bookings, Now.get().getMillis());
                // Promises resolved from local data are returned without being registered in the
                // PromiseManager.
                return deferred.promise();
            }
        }

        Timber.d("Get bookings from API");
        deferred.notify(TaskSuccessState.Started);

        // The callback runs on the UI execution scope, so the storage writes and bus posts below
        // happen there.
        this.mMobileApi.getBookings(getBookingsRequest).done(new AndroidDoneCallback<List<BookingEntity>>() {
            @Override
            public AndroidExecutionScope getExecutionScope() {
                return AndroidExecutionScope.UI;
            }

            @Override
            public void onDone(List<BookingEntity> bookingEntities) {
                deferred.notify(TaskSuccessState.Running);

                if (bookingEntities != null) {
                    Timber.d("Got %d bookings", bookingEntities.size());

                    final List<Booking> bookings = new ArrayList<>();

                    // Mapping is all or nothing. One failing entity rejects the promise with null,
                    // reports FailedBadData and stores none of the fetched bookings.
                    try {
                        for (final BookingEntity entity : bookingEntities) {
                            bookings.add(mMappingService.mapBooking(entity));
                        }
                    } catch (final Exception ex) {
                        Timber.e(ex);
                        deferred.reject(null);
                        postGetBookingsNotification(TaskSuccessState.FailedBadData, null, startTime);
                        return;
                    }

                    // Collected dates are filled in before storing, so they are saved with the
                    // bookings. The timer starts after the store, which marks the rebuilt cache as
                    // fresh for the refresh window.
                    tryLoadMissingCollectedDates(bookings);
                    storeBookings(bookings);
                    mCacheTimeout.start();
                    // The resolved list is re-read through getBookingsFromCache, so callers get
                    // the member-filtered bookings from storage rather than the raw mapped list.
                    final List<Booking> cachedBookings = getBookingsFromCache();
                    mBus.post(new BookingStoreUpdatedEvent(this, cachedBookings));
                    deferred.notify(TaskSuccessState.Finished);
                    deferred.resolve(cachedBookings);
                    postGetBookingsNotification(TaskSuccessState.Finished, cachedBookings, startTime);
                } else {
                    deferred.reject(null);
                    postGetBookingsNotification(TaskSuccessState.FailedBadData, null, startTime);
                }
            }
        }).fail(ex -> {
            Timber.w("Error getting bookings");

            // The bookings currently held locally go into DataLoadError, and the notification
            // state is derived from the exception.
            final List<Booking> fallback = getBookingsFromCache();

            Timber.d("Fallback to %d cached bookings", fallback.size());

            deferred.reject(new DataLoadError<>(ex, fallback));

            postGetBookingsNotification(TaskSuccessState.Companion.from(ex), fallback, startTime);
        });

        // Only the API path registers its promise, under the session-based key checked at the top.
        this.mPromiseManager.add(promiseKey, deferred.promise());

        return deferred.promise();
    }

    @Override
    public boolean shouldAutomaticallyStartOrder(Booking booking) {
        return false;
    }

    /**
     * Fills in only bookings that lack a collected date. When the collection service finds a date,
     * its stored collection status for that booking is purged.
     */
    final void tryLoadMissingCollectedDates(final List<Booking> bookings) {
        for (final Booking booking : bookings) {
            if (booking.collectedDate == null) {
                booking.collectedDate = bookingCollectionService.getCollectedDate(booking);

                if (booking.collectedDate != null) {
                    bookingCollectionService.purgeBookingCollectionStatus(booking);
                }
            }
        }
    }

    private boolean isBookingsCacheValid() {
        // The cache is fresh only after the timer has been started and before the connectivity
        // setting's refresh minutes elapse. Before the first successful API load, the cache is
        // therefore always stale.
        return mCacheTimeout.hasStarted() && !mCacheTimeout.hasTimedOut(mConnectivitySettings.getDataRefreshMinutes());
    }

    final List<Booking> getBookingsFromCache() {
        // The choice between member-filtered and null-member bookings depends on whether a member
        // is logged in at the time of the call.
        return this.mLoyaltyService.isMemberLoggedIn() ? getLoyaltyMemberBookings() : getAnonymousMemberBookings();
    }

    public List<Booking> getImmutableBookingsFromCache() {
        // Wraps the freshly filtered list in a read-only view.
        return Collections.unmodifiableList(getBookingsFromCache());
    }

    @Subscribe
    public void onLoyaltyMemberLoggedInEvent(final LoyaltyMemberLoggedInEvent event) {
        // Reset (and therefore invalidate) timeout so that the bookings are reloaded from the service
        // whenever a member logs in
        mCacheTimeout.stop();

        // Clearing the cache as well forces the next retrieveBookings call to reload from storage,
        // even where the cached list would otherwise be used.
        this.clearCache();
    }

    @Override
    public Promise<Booking, DataLoadError<Booking>, TaskSuccessState> getBooking(final String vistaBookingId, final String bookingNumber,
                                                                                 final boolean preferCache) {
        Timber.d("Get bookings");

        final GetSingleBookingRequest getBookingsRequest = new GetSingleBookingRequest(mUserSessionProvider.getUserSessionId(), bookingNumber);
        // The key includes the booking number, so requests for different bookings don't share a
        // promise, while repeat requests for the same one do.
        final String promiseKey = "bookings" + getBookingsRequest.toUrlQueryString();

        if (this.mPromiseManager.contains(promiseKey)) {
            return this.mPromiseManager.get(promiseKey);
        }

        final long startTime = Now.get().getMillis();
        postGetBookingsNotification(TaskSuccessState.Started, null, startTime);

        final Deferred<Booking, DataLoadError<Booking>, TaskSuccessState> deferred = new DeferredObject<>();

        if (!preferCache || !isBookingsCacheValid()) {
            clearCache();
        }

        if (preferCache) {
            // The cache was already cleared above when stale, so this lookup reads from storage.
            // When the cache is stale, the promise resolves with the stored booking, or with null
            // if it is absent.
            final Booking booking = getBookingById(getBookingsFromCache(), vistaBookingId);
            if (booking == null && isBookingsCacheValid()) {
                // booking is not available in cache although the cache is valid: fetch it from the API
            } else {
                // booking is available in cache, or else the cache is not valid
                deferred.resolve(booking);
                return deferred.promise();
            }
        }

        Timber.d("Get booking from API: " + vistaBookingId);
        deferred.notify(TaskSuccessState.Started);
        // The API is reached when preferCache is false, or when a valid cache lacks the booking.
        this.mMobileApi.getSingleBooking(vistaBookingId, getBookingsRequest).done(new AndroidDoneCallback<BookingEntity>() {
            @Override
            public AndroidExecutionScope getExecutionScope() {
                return AndroidExecutionScope.UI;
            }

            @Override
            public void onDone(BookingEntity bookingEntity) {
                deferred.notify(TaskSuccessState.Running);
                if (bookingEntity != null) {
                    Timber.d("Got %s bookings", bookingEntity.getBookingId());
                    final Booking booking;
                    try {
                        booking = mMappingService.mapBooking(bookingEntity);
                    } catch (final Exception ex) {
                        Timber.e(ex);
                        deferred.reject(null);
                        return;
                    }

                    // Unlike the list fetch, the collected date is always taken from the
                    // collection service here, and the stored collection status is left as it is.
                    booking.collectedDate = bookingCollectionService.getCollectedDate(booking);

                    storeBooking(booking);
                    mCacheTimeout.start();
                    deferred.notify(TaskSuccessState.Finished);
                    deferred.resolve(booking);
                } else {
                    deferred.reject(null);
                }
            }
        }).fail(ex -> {
            Timber.w("Error getting bookings");
            // The rejection carries the locally stored booking with this id as a fallback, which
            // is null when it is absent.
            final Booking fallback = getBookingById(getBookingsFromCache(), vistaBookingId);
            Timber.d("Fallback to %s cached bookings", vistaBookingId);
            deferred.reject(new DataLoadError<>(ex, fallback));
        });

        this.mPromiseManager.add(promiseKey, deferred.promise());

        return deferred.promise();
    }

    private Booking getBookingById(List<Booking> bookings, String bookingNumber) {
        // Compares against vistaBookingId with a null-aware check, so a null argument matches a
        // booking whose id is null. The first match wins, and null is returned when nothing
        // matches.
        for (Booking booking: bookings) {
            if (bookingNumber == null ? booking.vistaBookingId == null : bookingNumber.equals(booking.vistaBookingId)) {
                return booking;
            }
        }
        return null;
    }

    @Override
    public List<Booking> findLinkedBooking(String vistaBookingId) {
        // Scans the current user's local bookings and collects every one marked as linked whose
        // LinkedBookingId equals the given id. The result is a new mutable list that is empty when
        // nothing matches.
        List<Booking> linkedBookings = new ArrayList<>();
        List<Booking> bookings = getImmutableBookingsFromCache();
        for (Booking booking: bookings) {
            if (booking.isLinkedBooking() && booking.LinkedBookingId.equals(vistaBookingId)) {
                linkedBookings.add(booking);
            }
        }
        return linkedBookings;
    }
}
