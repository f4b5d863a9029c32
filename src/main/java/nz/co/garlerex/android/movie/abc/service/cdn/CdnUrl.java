package nz.co.garlerex.android.movie.abc.service.cdn;

import okhttp3.HttpUrl;

/**
 * The URL of an image on the content server; with a size set, the server scales the image to it.
 */
public class CdnUrl {

    private final HttpUrl url;
    private int width;
    private int height;

    public CdnUrl(HttpUrl url) {
        this.url = url;
    }

    public CdnUrl setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public String toString() {
        if (width <= 0 || height <= 0) {
            return url.toString();
        }
        return url.newBuilder()
                .addQueryParameter("width", String.valueOf(width))
                .addQueryParameter("height", String.valueOf(height))
                .build().toString();
    }
}
