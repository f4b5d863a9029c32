/*
 * Decides whether a film passes the attribute filter: apply walks the film's cinema attribute
 * links and asks hasAll whether a single link carries every wanted short name. All the wanted
 * attributes must meet at one link; attributes spread over different links do not count.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Films shown with every chosen attribute (3D, VMAX ...) at one of their cinemas. With no
 * attribute chosen, every film.
 */
public class FilmAttributesPredicate implements Predicate<Film> {

    private final List<String> attributes;

    public FilmAttributesPredicate(List<String> attributes) {
        this.attributes = attributes;
    }

    @Override
    public boolean apply(Film film) {
        if (attributes == null || attributes.isEmpty()) {
            return true;
        }
        Film.CinemaAttributeLink[] links = film.getCinemaAttributeLinks();
        if (links == null) {
            return false;
        }
        for (Film.CinemaAttributeLink link : links) {
            // Example: wanted [3D, VMAX]; link A has [3D] and link B has [3d, VMAX]. A fails on
            // VMAX, and B passes because matching ignores case, so the film is kept.
            if (hasAll(link.getAttributeShortNames())) {
                return true;
            }
        }
        return false;
    }

    private boolean hasAll(String[] shortNames) {
        // A link with no names fails, since at this point at least one attribute is wanted.
        if (shortNames == null) {
            return false;
        }
        for (String wanted : attributes) {
            boolean found = false;
            for (String shortName : shortNames) {
                if (wanted.equalsIgnoreCase(shortName)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
