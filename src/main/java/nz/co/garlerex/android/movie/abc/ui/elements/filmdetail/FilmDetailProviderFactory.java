package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory;

/**
 * Makes the providers of film details for the collapsing header of the film and session pages.
 */
public class FilmDetailProviderFactory {

    /** The kinds of provider. */
    public enum FilmDetailProviderType {
        /** The film's wide image, as the session and booking pages show it. */
        BigImagesSessionDetailProvider
    }

    private static final int BIG_IMAGE_WIDTH = 800;
    private static final int BIG_IMAGE_HEIGHT = 450;

    private final ICdnUrlFactory cdnUrlFactory;

    @Inject
    public FilmDetailProviderFactory(ICdnUrlFactory cdnUrlFactory) {
        this.cdnUrlFactory = cdnUrlFactory;
    }

    /** BigImagesSessionDetailProvider is the only kind. */
    public FilmDetailProvider getFilmDetailProvider(DetailProviderArguments arguments) {
        return new FilmDetailProvider() {
            @Override
            public String getImageUrl(Film film) {
                return cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), false)
                        .setSize(BIG_IMAGE_WIDTH, BIG_IMAGE_HEIGHT).toString();
            }

            @Override
            public String getFallbackImageUrl(Film film) {
                return cdnUrlFactory.createUrlForLandscapeFilmImage(film.getId(), true)
                        .setSize(BIG_IMAGE_WIDTH, BIG_IMAGE_HEIGHT).toString();
            }
        };
    }
}
