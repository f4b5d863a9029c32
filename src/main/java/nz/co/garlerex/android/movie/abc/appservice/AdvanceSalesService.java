/*
 * Answers whether a film is still in advance sale and builds the matching message, both by looking
 * the film up in FilmData by id and reading its advance booking date. The current time comes from
 * the injected IClock rather than the system clock.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilmData;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Film;

import org.joda.time.DateTime;
import com.google.inject.Inject;

public class AdvanceSalesService implements IAdvanceSalesService{

    private final FilmData filmData;
    private final StringResources stringResources;
    private final IClock clock;

    @Inject
    public AdvanceSalesService(final FilmData filmData, final StringResources stringResources, final IClock clock){

        this.filmData = filmData;
        this.stringResources = stringResources;
        this.clock = clock;
    }

    @Override
    public boolean isAdvanceSale(final String filmId) {
        // Stays false when the film id is unknown or the film has no advance booking date.
        boolean isAdvanceSale = false;
        Film film = filmData.getFilmForId(filmId);
        if ( film != null ){
            DateTime advanceBookingDate = film.getAdvanceBookingDate();
            // The booking date must be strictly after now, so a date equal to the clock's current
            // instant already counts as on sale.
            isAdvanceSale = (advanceBookingDate != null) && advanceBookingDate.isAfter(clock.getNow());
        }
        return isAdvanceSale;
    }

    @Override
    public String getAdvanceSalesMessage(final String filmId) {
        Film film = filmData.getFilmForId(filmId);
        // Returns null for an unknown film or one without a booking date. Otherwise the "dd/MM/yy"
        // pattern gives two-digit day, month and year joined by slashes, which is inserted into
        // the advance_sale_date resource. The message does not depend on isAdvanceSale, so a film
        // whose date has passed still gets one.
        return film == null || film.getAdvanceBookingDate() == null ? null : stringResources.getString(R.string.advance_sale_date, film.getAdvanceBookingDate().toString("dd/MM/yy"));
    }
}
