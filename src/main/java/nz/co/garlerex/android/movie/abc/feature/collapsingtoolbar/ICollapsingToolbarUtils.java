/*
 * Declares four ways to fill a collapsing toolbar. Each takes the manager to act on as a parameter
 * instead of holding one. The film variants take a FilmDetailProvider for image URLs, and the
 * three booking variants also take the Booking whose details the overlay shows.
 */
package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProvider;

/**
 * Fills a page's collapsing toolbar: its title and image, and for a booking the booking overlay.
 */
public interface ICollapsingToolbarUtils {

    void setupCollapsingToolbarWithFilmAndSessionInfo(Film film, FilmDetailProvider filmDetailProvider,
                                                      ICollapsingToolbarManager collapsingToolbarManager);

    void setupCollapsingToolbarWithFilmAndSessionInfoWithBooking(Film film, FilmDetailProvider filmDetailProvider,
                                                                 ICollapsingToolbarManager collapsingToolbarManager, Booking booking);

    void setupCollapsingToolbarWithCinemaWithBooking(Cinema cinema, ICollapsingToolbarManager collapsingToolbarManager, Booking booking);

    /**
     * Takes no film or cinema: both the title and the image are read from the booking itself.
     */
    void setupCollapsingToolbarForConcessionWithBooking(ICollapsingToolbarManager collapsingToolbarManager, Booking booking);
}
