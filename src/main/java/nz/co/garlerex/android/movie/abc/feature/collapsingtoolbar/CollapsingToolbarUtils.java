/*
 * Fills a collapsing toolbar through the ICollapsingToolbarManager each method is given, and keeps
 * no state per page. Every variant first sets a title and a background image. The three booking
 * variants then call showBookingOverlay, which adds a fresh overlay view and switches the toolbar
 * to expanded scroll mode. cdnUrlFactory is used only by the concession variant, to build the
 * image URL from the first ordered item.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProvider;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoCollapsingToolbarOverlayView;

/**
 * Film pages show the film's title over its wide image; booking pages add the booking overlay
 * (barcode, reference, times) and open the toolbar expanded, as the default toolbar hides it. A page without a collapsing toolbar (null manager) is left as is.
 */
public class CollapsingToolbarUtils implements ICollapsingToolbarUtils {

    private final ICdnUrlFactory cdnUrlFactory;

    @Inject
    public CollapsingToolbarUtils(ICdnUrlFactory cdnUrlFactory) {
        this.cdnUrlFactory = cdnUrlFactory;
    }

    @Override
    public void setupCollapsingToolbarWithFilmAndSessionInfo(Film film, FilmDetailProvider filmDetailProvider,
                                                             ICollapsingToolbarManager collapsingToolbarManager) {
        // A null film also returns here. The film-with-booking variant still goes on to
        // showBookingOverlay, so the overlay appears even without a film.
        if (collapsingToolbarManager == null || film == null) {
            return;
        }
        collapsingToolbarManager.setTitle(film.getTitle());
        // filmDetailProvider is called without a check, so it must be non-null whenever the film
        // and the manager are.
        collapsingToolbarManager.populateCollapsingToolbarBackgroundImage(filmDetailProvider.getImageUrl(film),
                filmDetailProvider.getFallbackImageUrl(film), R.drawable.placeholder_poster, false);
    }

    @Override
    public void setupCollapsingToolbarWithFilmAndSessionInfoWithBooking(Film film, FilmDetailProvider filmDetailProvider,
                                                                        ICollapsingToolbarManager collapsingToolbarManager, Booking booking) {
        // The title and image are set before the overlay and before the scroll mode change.
        setupCollapsingToolbarWithFilmAndSessionInfo(film, filmDetailProvider, collapsingToolbarManager);
        showBookingOverlay(collapsingToolbarManager, booking);
    }

    @Override
    public void setupCollapsingToolbarWithCinemaWithBooking(Cinema cinema, ICollapsingToolbarManager collapsingToolbarManager, Booking booking) {
        if (collapsingToolbarManager == null) {
            return;
        }
        // A null cinema blanks the title instead of returning. The placeholder image and the
        // booking overlay are still set.
        collapsingToolbarManager.setTitle(cinema == null ? null : cinema.getName());
        // Takes the single-url overload with a null URL, and placeholder_poster as the default
        // drawable.
        collapsingToolbarManager.populateCollapsingToolbarBackgroundImage(null, R.drawable.placeholder_poster, false);
        showBookingOverlay(collapsingToolbarManager, booking);
    }

    /** The cinema's name over the image of the first item ordered. */
    @Override
    public void setupCollapsingToolbarForConcessionWithBooking(ICollapsingToolbarManager collapsingToolbarManager, Booking booking) {
        if (collapsingToolbarManager == null) {
            return;
        }
        // booking is dereferenced with no check, so it must be non-null. Only its cinema may be
        // null.
        collapsingToolbarManager.setTitle(booking.cinema == null ? null : booking.cinema.getName());
        String imageUrl = null;
        if (booking.concessions != null && !booking.concessions.isEmpty()) {
            BookingConcession concession = booking.concessions.get(0);
            // Uses hopk when it is non-empty and falls back to itemId otherwise. For example, hopk
            // "" and itemId "42" give the id "42". Only the first concession in the list is looked
            // at.
            String id = concession.hopk != null && !concession.hopk.isEmpty() ? concession.hopk : concession.itemId;
            if (id != null) {
                // If both ids are null, imageUrl stays null and concession_header_placeholder is
                // the only image passed.
                imageUrl = cdnUrlFactory.createUrlForBookingConcessionImage(id).toString();
            }
        }
        collapsingToolbarManager.populateCollapsingToolbarBackgroundImage(imageUrl, R.drawable.concession_header_placeholder, false);
        showBookingOverlay(collapsingToolbarManager, booking);
    }

    private void showBookingOverlay(ICollapsingToolbarManager collapsingToolbarManager, Booking booking) {
        // This check is needed because the film-with-booking variant reaches this method even
        // after its first step has returned on a null manager.
        if (collapsingToolbarManager == null) {
            return;
        }
        // A new overlay is built from the manager's context on every call; no earlier overlay is
        // reused here.
        BookingInfoCollapsingToolbarOverlayView overlay = new BookingInfoCollapsingToolbarOverlayView(collapsingToolbarManager.getContext());
        collapsingToolbarManager.setOverlayView(overlay);
        // setupView runs after setOverlayView and is given the manager as well as the booking.
        overlay.setupView(booking, collapsingToolbarManager);
        // The scroll mode is set last, once the overlay is in place.
        collapsingToolbarManager.setToolbarScrollMode(ToolbarScrollMode.Collapsing_Show_Expanded);
    }
}
