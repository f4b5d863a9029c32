/*
 * Converts mobile API entities for films, sessions, bookings, cinemas and wallet cards into the
 * app's own models. mapBooking is the main path: mapBookingInfo copies the header fields, then it
 * fills in delivery info, a surrogate booking id, loyalty customer data, sessions with their
 * tickets and seats, and concessions, and finally groups the concessions. The injected cinema and
 * film services resolve ids into models for both sessions and bookings. mapBookingSession also
 * caches a minimal film when the film service has none for that id. Cinemas pass through a generic
 * Mapper and then have zero coordinates cleared.
 */
package nz.co.garlerex.android.movie.abc.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.Mapper;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.BookingDeliveryInfo;
import nz.co.garlerex.android.movie.abc.models.BookingModifier;
import nz.co.garlerex.android.movie.abc.models.BookingPrepareStatus;
import nz.co.garlerex.android.movie.abc.models.BookingSource;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus;
import nz.co.garlerex.android.movie.abc.models.Ticket;
import nz.co.garlerex.android.movie.abc.models.WalletCard;
import nz.co.garlerex.android.movie.abc.models.WalletCard.WalletCardType;
import nz.co.garlerex.android.movie.mobileApi.models.BookingConcessionEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingDeliveryInfoEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingFilmEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingModifierEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingSeatEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingSessionEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingTicketEntity;
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema;

import unnamed.CollectedStatus;
import com.google.inject.Inject;
import unnamed.LoyaltyMember;
import unnamed.CardWalletItem;
import unnamed.ODataCinema;
import unnamed.StringUtils2;

public class MappingServiceImpl implements MappingService {

	/**
	 * The cinema and film services turn backend ids into app models. The loyalty service supplies
	 * the current member, whose details fill every mapped booking's customer.
	 */
	private final CinemaService cinemaService;
	private final FilmService filmService;
	private final LoyaltyService loyaltyService;

	/**
	 * Marks ids built locally when the backend sends none. It is used for booking ids, session ids
	 * and ticket type codes.
	 */
	public static final String SURROGATE_ID_PREFIX = "surrogate:";

	@Inject
	public MappingServiceImpl(final CinemaService cinemaService, final FilmService filmService,
							  final LoyaltyService loyaltyService) {
		this.cinemaService = cinemaService;
		this.filmService = filmService;
		this.loyaltyService = loyaltyService;
	}

	/**
	 * Maps a MobileApi client Film model to an APP Film model
	 *
	 * @param film  The film
	 * @return A Film model
	 */
	@Override
	public Film mapFilm(final nz.co.garlerex.android.movie.mobileApi.models.Film film) {
		// A null film yields null; otherwise every field is copied, and the nested statistics and
		// links go through helpers.
		Film result = null;
		if (film != null) {
			result = new Film();
			result.setId(film.getId());
			result.setHoCode(film.getHoCode());
            result.setHopk(film.getHopk());
			result.setTitle(film.getTitle());
			result.setRating(film.getRating());
			result.setRunTime(film.getRunTime());
            result.setOpeningDate(film.getOpeningDate());
            result.setAdvanceBookingDate(film.getAdvanceBookingDate());
            result.setGenreName(film.getGenreName());
            result.setCustomerRating(mapRatingStatistics(film.getCustomerRating()));
            result.setDirectors(film.getDirectors());
            result.setActors(film.getActors());
            result.setSynopsis(film.getSynopsis());
            result.setTrailerUrl(film.getTrailerUrl());
            result.setCustomerTrailerRating(mapLikeStatistics(film.getCustomerTrailerRating()));
			result.setTwitterTag(film.getTwitterTag());

            String[] cinemaIds = film.getCinemaIds();
            result.setCinemaIds(cinemaIds);

            result.setWebsiteUrl(film.getWebsiteUrl());
            result.setDisplaySequence(film.getDisplaySequence());
            // The helper returns an empty array for null input, so this field is set to an empty
            // array rather than null.
            result.setCinemaAttributeLinks(mapCinemaAttributeLinks(film.getCinemaAttributeLinks()));
		}
		return result;
	}

	/**
	 * Maps a MobileApi client Session model to an APP Session model
	 *
	 * @param session The session
	 * @return A Session model
	 */
	@Override
	public Session mapSession(final nz.co.garlerex.android.movie.mobileApi.models.Session session) {
		Session result = null;
		if (session != null) {
			result = new Session();

			result.setAllowChildAdmits(session.getAllowChildAdmits());

			// allow ticket sales by default
			result.setAllowTicketSales(true);

			result.setAttributeShortNames(session.getAttributeShortNames());

			// The cinema and film are not copied from the entity; the session holds whatever the
			// services return for these ids.
			result.setCinema(cinemaService.getCinemaForId(session.getCinemaId()));

			result.setFilm(filmService.getFilmForId(session.getFilmId()));

            // Only ID is composite, e.g. cinema "7" and session "345" give "7-345", while
            // sessionId keeps the raw "345".
            result.setID(session.getCinemaId() + "-" + session.getSessionId());

            result.setIsAllocatedSeating(session.getIsAllocatedSeating());

			result.setHasDeliverableArea(session.getHasDeliverableArea());

			result.setScreenName(session.getScreenName());

			// A missing screen number is stored as 0.
			result.setScreenNumber(session.getScreenNumber() != null ? session.getScreenNumber() : 0);

			result.setSessionId(session.getSessionId());

			result.setShowtime(session.getShowtime());

			result.setEndTime(session.getEndTime());

			result.setDeliveryEndTime(session.getDeliveryEndTime());

			result.setTrailerDuration(session.getTrailerDuration());

			result.setSeatsAvailable(session.getSeatsAvailable());

			result.setSoldOutStatus(SoldOutStatus.convert(session.getSoldoutStatus()));
		}
		return result;
	}

	@Override
	public Booking mapBooking(BookingEntity be) {
		Booking booking;
		// A null entity maps to a null booking.
		if(be == null){
			booking = null;
		}
		else{
			// booking info
			booking = mapBookingInfo(be);

			// delivery pass info
			if(be.getDeliveryInfo() != null){
			    booking.deliveryInfo = mapDeliveryInfo(be.getDeliveryInfo());
            }

			// create a surrogate VistaBookingId if the backend returned none
			if(StringUtils2.isEmpty(booking.vistaBookingId)) {
				booking.vistaBookingId = SURROGATE_ID_PREFIX + String.format("%d@%s", booking.vistaTransNumber, be.getCinemaId());
			}

			// loyalty
			final LoyaltyMember loyaltyMember = loyaltyService.getLoyaltyMember();
			if(loyaltyMember != null) {
				booking.loyaltyMemberId = loyaltyMember.MemberId;
				booking.customer = mapCustomer(loyaltyMember);
			}

			// sessions
			if(be.getSessions() != null) {
				booking.sessions = new ArrayList<>();
				for (BookingSessionEntity bse : be.getSessions()) {
					// sessions
					Session session = mapBookingSession(be, booking.cinema, bse);
					booking.sessions.add(session);

					// tickets
					if(bse.getTickets() != null) {
						// The tickets list is created only when the entity has tickets; otherwise
						// the session's tickets are left unset here.
						session.setTickets(new ArrayList<Ticket>());
						for (BookingTicketEntity bte : bse.getTickets()) {
							session.getTickets().add(mapTicket(bte));
						}
					}

					// seats
					if(bse.getSeats() != null) {
						session.setSeats(new ArrayList<Seat>());
						for (BookingSeatEntity bsee : bse.getSeats()) {
							// The seat label joins row and number, e.g. row "F" and number 12 give
							// "F12".
							String seatCopy = String.format("%s%s", bsee.getRow(), bsee.getNumber());
							Seat seat = new Seat(seatCopy, null, bsee.getRow(), bsee.getNumber(), bsee.getIsDeliverable());
							session.getSeats().add(seat);
						}
					}
				}
			}

			// concessions
			if(be.getConcessions() != null) {
				booking.concessions = new ArrayList<>();
				for (BookingConcessionEntity concessionEntity : be.getConcessions()) {
					booking.concessions.add(mapBookingConcession(concessionEntity));
				}
			}

			// Linked booking id
            if(be.getLinkedBookingId() != null) {
                booking.LinkedBookingId = be.getLinkedBookingId();
            }

			// Runs last so that it sees every mapped concession.
			booking.groupConcessions();
		}
		return booking;
	}

	private Booking mapBookingInfo(BookingEntity be) {
		Booking booking = new Booking();
		// The booking id serves as both barcode and vistaBookingId; only the latter can later be
		// replaced by a surrogate.
		booking.barcode = be.getBookingId();
		booking.bookingFeeCents = be.getBookingFeeInCents();
		// The source is always MobileApi, whatever the entity says.
		booking.bookingSource = BookingSource.MobileApi.getValue();
		booking.cinema = cinemaService.getCinemaForId(be.getCinemaId());
		booking.creationTime = be.getCreatedDate();
		booking.collectedDate = be.getCollectedDate();
		booking.loyaltyPointsBalance = be.getLoyaltyPointsBalance();
		booking.loyaltyPointsEarned = be.getLoyaltyPointsEarned();
		booking.loyaltyPointsRedeemed = be.getLoyaltyPointsRedeemed();
		booking.totalPurchaseValueCents = be.getTotalPurchaseValueInCents();
		booking.vistaBookingId = be.getBookingId();
		booking.vistaBookingNumber = be.getBookingNumber();
		booking.vistaTransNumber = be.getVistaTransactionId();
		booking.orderComment = be.getUserComment();
		booking.prepareStatus = BookingPrepareStatus.Companion.mapFromBackend(be.getPrepareStatus());
		booking.prepareStatusDate = be.getPrepareStatusDate();
		return booking;
	}

	private BookingConcession mapBookingConcession(final BookingConcessionEntity bce) {
		BookingConcession bc = new BookingConcession();
		bc.itemId = bce.getItemCode();
		bc.hopk = bce.getHopk();
		// The entity carries no collected status, so it starts as Undetermined.
		bc.collectedStatus = CollectedStatus.Undetermined;
		bc.description = bce.getDescription();
		bc.priceInCents = bce.getPriceInCents();
		bc.quantityBooked = bce.getQuantity();
		bc.comment = bce.getUserComment();
		bc.deliveryOption = bce.getDeliveryOption();
		bc.loyaltyPointsCost = bce.getLoyaltyPointsCost();
		// Example: a cost of 50 points per item with quantity 3 gives 150.
		bc.totalLoyaltyPointsCost = bc.loyaltyPointsCost * bc.quantityBooked;
		int modifierCostInCents = 0;
		if(bce.getModifiers() != null) {
			for(BookingModifierEntity bme : bce.getModifiers()) {
				bc.modifiers.add(new BookingModifier(bme.getDescription(), bme.getPriceInCents(), bme.getQuantity()));
				// Accumulates the modifier cost for one unit of the concession: each modifier's
				// price times its own quantity.
				modifierCostInCents += bme.getPriceInCents() * bme.getQuantity();
			}
		}
		// Modifiers are charged per unit. Example: price 450, one modifier at 50 with quantity 2
		// (100), quantity booked 2 gives (450+100)*2 = 1100.
		bc.costInCents = (bc.priceInCents + modifierCostInCents) * bc.quantityBooked;
		bc.prepareStatus = BookingPrepareStatus.Companion.mapFromBackend(bce.getPrepareStatus());
		bc.prepareStatusDate = bce.getPrepareStatusDate();
		return bc;
	}

	/**
	 * The film and showtime on bse are dereferenced without null checks, so callers must supply
	 * both.
	 */
	private Session mapBookingSession(BookingEntity be, Cinema cinema, BookingSessionEntity bse) {
		Session s = new Session();

		// cinema
		s.setCinema(cinema);
		s.setCinemaId(be.getCinemaId());

		// id (create a surrogate via cinemaid-filmid-showtime if the backend returned none as sessionid)
		String id;
		// The surrogate uses cinema, film and showtime, e.g. cinema "7" and film "F1" give
		// "surrogate:7-F1-" followed by the showtime in yyyy-MM-dd HH:mm form.
		if(StringUtils2.isEmpty(bse.getSessionId())) {
			id = SURROGATE_ID_PREFIX + String.format("%s-%s-%s", be.getCinemaId(), bse.getFilm().getFilmId(), bse.getShowtime().toString("yyyy-MM-dd HH:mm"));
		}
		else {
			id = bse.getSessionId();
		}
		// ID and sessionId get the same value here, unlike mapSession, which prefixes ID with the
		// cinema id.
		s.setID(id);
		s.setSessionId(id);
		s.setScreenName(bse.getScreenName());

		// film
		s.setFilm(filmService.getFilmForId(bse.getFilm().getFilmId()));
		if (s.getFilm() == null){
			Film film = mapBookingFilm(bse.getFilm());
			s.setFilm(film);
			filmService.cacheFilm(film); // Save film data off for subsequent query
		}
		s.setFilmId(bse.getFilm().getFilmId());

		// other session info
		s.setShowtime(bse.getShowtime());
		s.setEndTime(bse.getEndTime());
		s.setDeliveryEndTime(bse.getDeliveryEndTime());
		s.setIsAllocatedSeating(bse.getIsAllocatedSeating());
		s.setHasDeliverableArea(bse.getHasDeliverableSeats());
		return s;
	}

	/**
	 * Builds a minimal Film model from booking detail data.
	 */
	private Film mapBookingFilm(BookingFilmEntity bfe) {
		// Fills only the id, codes, title, rating and run time; synopsis, cast and the other
		// fields stay at their defaults.
		Film f = new Film();
		f.setId(bfe.getFilmId());
		f.setHoCode(bfe.getFilmHoCode());
        f.setHopk(bfe.getFilmHopk());
		f.setTitle(bfe.getTitle());
		f.setRating(bfe.getRating());
		f.setRunTime(bfe.getRunTime());
		return f;
	}

	private Ticket mapTicket(BookingTicketEntity bte) {
		Ticket t = new Ticket();
		t.description = bte.getDescription();
		// Example: "Adult" at 1500 cents gives "surrogate:Adult-1500". Tickets with the same
		// description and price share a code.
		t.ticketTypeCode = String.format("%s%s-%d", SURROGATE_ID_PREFIX, bte.getDescription(), bte.getPriceInCents());
		t.priceInCents = bte.getPriceInCents();
		t.loyaltyPointsCost = bte.getLoyaltyPointsCost();
		t.ticketCount = bte.getQuantity();
		return t;
	}

	private Customer mapCustomer(LoyaltyMember loyaltyMember) {
		final Customer customer = new Customer();
		customer.setFirstName(loyaltyMember.FirstName);
		customer.setLastName(loyaltyMember.LastName);
		customer.setEmail(loyaltyMember.Email);
		// The customer's phone comes from the member's mobile phone field.
		customer.setPhone(loyaltyMember.MobilePhone);
		return customer;
	}

	private BookingDeliveryInfo mapDeliveryInfo(BookingDeliveryInfoEntity bdie) {
		return new BookingDeliveryInfo(
				bdie.getFilmTitle(),
				bdie.getShowtime(),
                bdie.getScreen(),
                bdie.getArea(),
                bdie.getRow(),
                bdie.getSeatNumber(),
                bdie.getAreaNumber(),
                bdie.getColumnIndex(),
                bdie.getRowIndex()
		);
	}

	@Override
	public Cinema mapCinema(MobileCinema mobileCinema) {
		// Fields are copied by the generic Mapper, and then zero coordinates are cleared.
		return handleLatLong(Mapper.INSTANCE.map(mobileCinema, Cinema.class));
	}

	@Override
	public Cinema mapCinema(ODataCinema odataCinema) {
		return handleLatLong(Mapper.INSTANCE.map(odataCinema, Cinema.class));
	}

	@Override
	public WalletCard mapWalletCard(CardWalletItem cardWalletItem) {
		// Every mapped card gets the SavedCreditCard type; the card brand is normalised by
		// mapCardType.
		return new WalletCard(WalletCardType.SavedCreditCard, cardWalletItem.AccessToken, cardWalletItem.MaskedCardNumber, cardWalletItem.CardExpiry, mapCardType(cardWalletItem.CardType));
	}

	/**
	 * maps the backend WalletCardType to an APP card type
	 * see {@link nz.co.garlerex.android.movie.abc.models.WalletCard}
	 */
	private String mapCardType(String cardType) {
		// A null type, like any unrecognised one, maps to "Unknown".
		if(cardType == null){
			return "Unknown";
		}
		// English locale keeps the upper-casing independent of the device language. This makes the
		// match case-insensitive: "visa" and "Visa" both give "Visa".
		final String upperCardType = cardType.toUpperCase(Locale.ENGLISH);
		if("VISA".equals(upperCardType)){
			return "Visa";
		}
		if("MASTERCARD".equals(upperCardType)){
			return "MasterCard";
		}
		if("AMEX".equals(upperCardType)){
			return "American Express";
		}
		if("DISCOVER".equals(upperCardType)){
			return "Discover";
		}
		if("DINERS".equals(upperCardType)){
			return "Diners Club";
		}
		return "Unknown";
	}

	/**
	 * Set lat/long to null if they are reported as zero
	 */
	private Cinema handleLatLong(Cinema cinema){
		Double lat = cinema.getLatitude();
		// Only an exact zero counts as unset, and each coordinate is checked on its own. Example:
		// latitude 0 with longitude 174.7 nulls the latitude and keeps the longitude.
		if (lat != null && lat == 0){
			cinema.setLatitude(null);
		}
		Double lng = cinema.getLongitude();
		if (lng != null && lng == 0){
			cinema.setLongitude(null);
		}
		return cinema;
	}

	private Film.RatingStatistics mapRatingStatistics(nz.co.garlerex.android.movie.mobileApi.models.RatingStatistics src) {
		// Returns null for null input; otherwise it copies the count and value.
		Film.RatingStatistics result = null;
		if (src != null) {
			result = new Film.RatingStatistics();
			result.setCount(src.getCount());
			result.setValue(src.getValue());
		}
		return result;
	}

	private Film.LikeStatistics mapLikeStatistics(nz.co.garlerex.android.movie.mobileApi.models.LikeStatistics src) {
		// Returns null for null input; otherwise it copies likes and views.
		Film.LikeStatistics result = null;
		if (src != null) {
			result = new Film.LikeStatistics();
			result.setLikes(src.getLikes());
			result.setViews(src.getViews());
		}
		return result;
	}

	private Film.CinemaAttributeLink[] mapCinemaAttributeLinks(nz.co.garlerex.android.movie.mobileApi.models.CinemaAttributeLink[] src) {
		final List<Film.CinemaAttributeLink> result = new ArrayList<>();
		// Null or empty input gives an empty array, never null, and each link becomes a new app
		// object holding the same cinema id and short names.
		if (src != null && src.length > 0) {
			for(nz.co.garlerex.android.movie.mobileApi.models.CinemaAttributeLink link : src) {
				Film.CinemaAttributeLink mapped = new Film.CinemaAttributeLink();
				mapped.setAttributeShortNames(link.getAttributeShortNames());
				mapped.setCinemaId(link.getCinemaId());
				result.add(mapped);
			}
		}
		// Sizing the target array to the list length lets toArray fill it in place.
		return result.toArray(new Film.CinemaAttributeLink[result.size()]);
	}
}
