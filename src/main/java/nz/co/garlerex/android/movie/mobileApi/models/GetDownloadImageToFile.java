package nz.co.garlerex.android.movie.mobileApi.models;

import java.io.File;

/**
 * An image to download, and the file to write it to.
 */
public class GetDownloadImageToFile {
    private String imageUrl;
    private File file;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
