package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Gives the header of a film page its image, and the one to fall back on when the film has none.
 */
public interface FilmDetailProvider {

    String getImageUrl(Film film);

    String getFallbackImageUrl(Film film);
}
