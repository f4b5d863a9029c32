package nz.co.garlerex.android.movie.abc.service.cdn;

import unnamed.Concession;

/**
 * Builds the URLs of the images of films, concessions and session attributes.
 */
public interface ICdnUrlFactory {

    CdnUrl createUrlForFilmImage(String filmId);

    /**
     * The wide image of a film; the fallback is the one to show when the film has none.
     */
    CdnUrl createUrlForLandscapeFilmImage(String filmId, boolean fallback);

    CdnUrl createUrlForConcessionImage(Concession concession);

    CdnUrl createUrlForBookingConcessionImage(String itemId);

    String createUrlForAttributeImage(String shortName);
}
