/*
 * Builds image URLs by appending path segments under the mobile API URL, which is read from
 * ConnectivitySettings on every call. Most methods return a CdnUrl, so callers can set a size
 * before turning it into text. Attribute images are the exception: they come back as plain strings
 * with no size.
 */
package nz.co.garlerex.android.movie.abc.service.cdn;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;

import okhttp3.HttpUrl;

import unnamed.Concession;

/**
 * Images are served under the mobile API's "images" path: films/{id}/poster, films/{id}/landscape
 * (films/landscape/fallback for the fallback), concessions/{itemId} and attributes/{shortName}.
 */
public class CdnUrlFactory implements ICdnUrlFactory {

    private final ConnectivitySettings connectivitySettings;

    @Inject
    public CdnUrlFactory(ConnectivitySettings connectivitySettings) {
        this.connectivitySettings = connectivitySettings;
    }

    private CdnUrl image(String... pathSegments) {
        // The mobile API URL must parse as an http or https URL, because HttpUrl.parse returns
        // null for anything else.
        HttpUrl.Builder builder = HttpUrl.parse(connectivitySettings.getMobileApiUrl()).newBuilder().addPathSegment("images");
        for (String segment : pathSegments) {
            // addPathSegment percent-encodes each value, so an id such as "a/b" stays a single
            // segment, written "a%2Fb".
            builder.addPathSegment(segment);
        }
        return new CdnUrl(builder.build());
    }

    @Override
    public CdnUrl createUrlForFilmImage(String filmId) {
        return image("films", filmId, "poster");
    }

    @Override
    public CdnUrl createUrlForLandscapeFilmImage(String filmId, boolean fallback) {
        // When fallback is true, filmId is ignored and every film gets the same URL.
        return fallback ? image("films", "landscape", "fallback") : image("films", filmId, "landscape");
    }

    @Override
    public CdnUrl createUrlForConcessionImage(Concession concession) {
        // This uses the concession's id, so it yields the same URL as
        // createUrlForBookingConcessionImage for the same id.
        return image("concessions", concession.getId());
    }

    @Override
    public CdnUrl createUrlForBookingConcessionImage(String itemId) {
        return image("concessions", itemId);
    }

    @Override
    public String createUrlForAttributeImage(String shortName) {
        // No size is set here, so width and height stay 0 and CdnUrl.toString returns the bare URL
        // with no query parameters.
        return image("attributes", shortName).toString();
    }
}
