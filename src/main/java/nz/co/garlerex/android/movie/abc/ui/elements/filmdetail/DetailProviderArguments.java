/*
 * The provider kind is fixed by the constructor and only read back through getType, with no check,
 * so a null kind is kept as given.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

/**
 * What FilmDetailProviderFactory.getFilmDetailProvider is asked for: the kind of provider.
 */
public class DetailProviderArguments {

    private final FilmDetailProviderFactory.FilmDetailProviderType type;

    public DetailProviderArguments(FilmDetailProviderFactory.FilmDetailProviderType type) {
        this.type = type;
    }

    public FilmDetailProviderFactory.FilmDetailProviderType getType() {
        return type;
    }
}
