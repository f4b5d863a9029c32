/*
 * Keeps a film when at least one of its cinema ids both lies in the site group (or no site group
 * is set) and resolves to a cinema through the cinema service. Both tests must hold for the same
 * id.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import nz.co.garlerex.android.movie.abc.LocationService;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.FilterState;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

/**
 * Films showing at a cinema the app knows, in the chosen site group when there is one.
 */
public class FilmFilterRegionPredicate implements Predicate<Film> {

    private final CinemaService cinemaService;
    private final SiteGroup siteGroup;

    public FilmFilterRegionPredicate(FilterState filterState, CinemaService cinemaService, AppSettings appSettings,
                                     LocationService locationService, SiteGroup siteGroup) {
        this.cinemaService = cinemaService;
        this.siteGroup = siteGroup;
    }

    @Override
    public boolean apply(Film film) {
        String[] cinemaIds = film.getCinemaIds();
        // A film without cinema ids never passes, even when no site group is set.
        if (cinemaIds == null) {
            return false;
        }
        for (String cinemaId : cinemaIds) {
            // Example: ids [A, B], group holds [B], service knows only A. A is outside the group
            // and B is unknown, so the film fails.
            boolean inRegion = siteGroup == null || siteGroup.getCinemaIds().contains(cinemaId);
            if (inRegion && cinemaService.getCinemaForId(cinemaId) != null) {
                return true;
            }
        }
        return false;
    }
}
