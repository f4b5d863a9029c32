package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Singleton;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Film;

@Singleton
public class FilmData extends VistaData<List<Film>> {

    /** The film with that id, or null when it is unknown or no films are loaded. */
    public Film getFilmForId(String filmId) {
        if (filmId == null || !hasData()) {
            return null;
        }
        try {
            for (Film film : getData()) {
                if (filmId.equals(film.getId())) {
                    return film;
                }
            }
        } catch (NoDataAvailableException e) {
            return null;
        }
        return null;
    }
}
