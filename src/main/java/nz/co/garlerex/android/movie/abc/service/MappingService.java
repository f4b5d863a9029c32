/*
 * Declares the conversions from server-side model classes to the app's own models, with one method
 * per source type. The sources are the mobileApi models plus CardWalletItem and ODataCinema from
 * the unnamed package.
 */
package nz.co.garlerex.android.movie.abc.service;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.WalletCard;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema;

import unnamed.CardWalletItem;
import unnamed.ODataCinema;

/**
 * Maps the server's models to the app's.
 */
public interface MappingService {

    /**
     * The parameter type is fully qualified because the app's Film and Session are imported under
     * the same simple names.
     */
    Film mapFilm(nz.co.garlerex.android.movie.mobileApi.models.Film film);

    Session mapSession(nz.co.garlerex.android.movie.mobileApi.models.Session session);

    Booking mapBooking(BookingEntity bookingEntity);

    Cinema mapCinema(MobileCinema mobileCinema);

    /**
     * This overload and the one above show that two different server sources both produce the
     * app's single Cinema model.
     */
    Cinema mapCinema(ODataCinema odataCinema);

    WalletCard mapWalletCard(CardWalletItem cardWalletItem);
}
