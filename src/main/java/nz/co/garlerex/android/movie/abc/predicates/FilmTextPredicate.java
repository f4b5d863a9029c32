package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import java.util.Locale;

import nz.co.garlerex.android.movie.abc.models.Film;

/** Films whose title contains the searched text, ignoring case; an empty search keeps every film. */
public class FilmTextPredicate implements Predicate<Film> {

    private final String text;

    public FilmTextPredicate(String text) {
        this.text = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
    }

    @Override
    public boolean apply(Film film) {
        if (text.isEmpty()) {
            return true;
        }
        String title = film.getTitle();
        return title != null && title.toLowerCase(Locale.getDefault()).contains(text);
    }
}
