/*
 * Keeps a film when any of its cinema ids is among the site group's cinema ids. The null site
 * group check comes first, so a film without cinema ids still passes when no group is chosen.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

/** Films showing at a cinema of the site group; with no site group, every film. */
public class FilmSiteGroupPredicate implements Predicate<Film> {

    private final SiteGroup siteGroup;

    public FilmSiteGroupPredicate(SiteGroup siteGroup) {
        this.siteGroup = siteGroup;
    }

    @Override
    public boolean apply(Film film) {
        if (siteGroup == null) {
            return true;
        }
        String[] cinemaIds = film.getCinemaIds();
        // With a group chosen, a film without cinema ids fails.
        if (cinemaIds == null) {
            return false;
        }
        for (String cinemaId : cinemaIds) {
            if (siteGroup.getCinemaIds().contains(cinemaId)) {
                return true;
            }
        }
        return false;
    }
}
