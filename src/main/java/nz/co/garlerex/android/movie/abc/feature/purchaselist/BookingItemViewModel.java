/*
 * Turns one Booking into the display strings for a purchase-list row and passes taps on that row
 * to a registered callback. bind() fills every text field at once from the booking's session, film
 * and cinema, or clears them all when given null, and then calls notifyChange() so observers
 * re-read the getters. The getters only return what the last bind() stored, so they return null
 * until bind() has received a booking.
 */
package nz.co.garlerex.android.movie.abc.feature.purchaselist;

import com.google.inject.Inject;

import java.lang.ref.WeakReference;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.formatting.TicketDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;

import unnamed.BaseViewModel;

public class BookingItemViewModel extends BaseViewModel implements BookingItemContract.ViewModel {

    private final IDateFormatProvider dateFormatProvider;
    private final CurrencyDisplayFormatting currencyDisplayFormatting;
    private final StringResources stringResources;
    private final LoyaltySettings loyaltySettings;
    private final ICdnUrlFactory cdnUrlFactory;

    /**
     * Kept from the last bind() so that bookingClicked() can hand the same booking back to the
     * callback; it is null after bind(null).
     */
    private Booking booking;

    /**
     * Held weakly so this view model does not keep the callback alive; once the callback is
     * collected, taps are ignored.
     */
    private WeakReference<BookingItemContract.Callback> callbackRef;

    private String imageUrl;
    private String fallBackImageUrl;
    private String title;
    private String rating;
    private String cinemaName;
    private String dateAndTime;
    private String price;
    private String loyaltyPoints;
    private String quantity;

    @Inject
    BookingItemViewModel(IDateFormatProvider dateFormatProvider
            , CurrencyDisplayFormatting currencyDisplayFormatting
            , StringResources stringResources
            , LoyaltySettings loyaltySettings
            , ICdnUrlFactory cdnUrlFactory) {
        this.dateFormatProvider = dateFormatProvider;
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.stringResources = stringResources;
        this.loyaltySettings = loyaltySettings;
        this.cdnUrlFactory = cdnUrlFactory;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getFallbackImageUrl() {
        return fallBackImageUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getRating() {
        return rating;
    }

    @Override
    public String getCinemaName() {
        return cinemaName;
    }

    @Override
    public String getDateAndTime() {
        return dateAndTime;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getLoyaltyPoints() {
        return loyaltyPoints;
    }

    @Override
    public String getQuantity() {
        return quantity;
    }

    @Override
    public void bind(Booking booking) {
        this.booking = booking;

        if (booking != null) {
            int type = booking.getType();
            // only ticket bookings (type 1) are supported
            switch (type) {
                case 1:
                    bindBookingTicket();
                    break;
                default:
                    // The exception fires before notifyChange(). By then the booking field already
                    // holds the rejected booking, while the text fields keep whatever the previous
                    // bind left.
                    throw new IllegalArgumentException("Unsupported booking type: " + type);
            }
        } else {
            reset();
        }

        notifyChange();
    }

    @Override
    public void bookingClicked() {
        // Does nothing when no callback was set or when the weakly held callback has been
        // collected.
        BookingItemContract.Callback callback = null;

        if (callbackRef != null) {
            callback = callbackRef.get();
        }

        if (callback != null) {
            callback.onBookingClicked(booking);
        }
    }

    @Override
    public void setCallback(BookingItemContract.Callback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    private void bindBookingTicket() {
        // The session and its film are dereferenced without checks, so a ticket booking must carry
        // a session with a film; only the cinema may be absent.
        final Session session = booking.getSession("");
        final Film film = session.getFilm();
        final Cinema cinema = session.getCinema();
        final double ticketLoyaltyPoints = session.getTicketLoyaltyPoints();

        // Two landscape image URLs are built at the same 800 by 450 size, differing only in the
        // boolean passed to the factory, which gives the view a second address to fall back on.
        imageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), false).setSize(800, 450).toString();
        fallBackImageUrl = cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), true).setSize(800, 450).toString();
        title = film.getTitle();
        rating = film.getRating();
        cinemaName = cinema == null ? null : cinema.getName();

        dateAndTime = dateFormatProvider.mediumDateAndTime(session.getShowtime());

        String cinemaId = cinema == null ? null : cinema.getId();
        // A missing cinema passes a null id to the formatter instead of failing. The amount is the
        // booking's total in cents.
        price = currencyDisplayFormatting.formatCurrency(cinemaId, booking.totalPurchaseValueCents);

        // The earned-points line is produced only for a positive value; zero or a negative value
        // leaves it null. For example, 150 points are formatted by the loyalty settings and placed
        // into the earned-points string resource.
        loyaltyPoints = ticketLoyaltyPoints > 0 ?
                stringResources.getString(R.string.abc_booking_loyalty_points_earned,
                        loyaltySettings.getFormattedPoints(ticketLoyaltyPoints))
                : null;

        quantity = TicketDisplayFormatting.getTicketListForDisplay(stringResources, session.getTickets());
    }

    private void reset() {
        imageUrl = null;
        fallBackImageUrl = null;
        title = null;
        rating = null;
        cinemaName = null;
        dateAndTime = null;
        price = null;
        loyaltyPoints = null;
        quantity = null;
    }
}
