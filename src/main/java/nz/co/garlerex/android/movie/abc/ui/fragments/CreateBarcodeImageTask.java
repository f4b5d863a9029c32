package nz.co.garlerex.android.movie.abc.ui.fragments;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;

import unnamed.BarcodeUtils;

/**
 * Draws a booking's barcode at full screen width off the main thread and hands the bitmap to the
 * listener. A QR code is square; other formats are a quarter as high as wide.
 */
public class CreateBarcodeImageTask extends AsyncTask<Void, Void, Bitmap> {

    public interface BarcodeImageTaskListener {
        void onBarcodeImageTaskFinished(Bitmap barcodeImage);
    }

    private final Resources resources;
    private final BarcodeImageTaskListener listener;
    private final String barcode;
    private final BarcodeFormat format;

    public CreateBarcodeImageTask(Resources resources, BarcodeImageTaskListener listener, String barcode, BarcodeFormat format) {
        this.resources = resources;
        this.listener = listener;
        this.barcode = barcode;
        this.format = format;
    }

    public void encodeForFullscreen() {
        execute();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        int width = resources.getDisplayMetrics().widthPixels;
        int height = format == BarcodeFormat.QR_CODE ? width : width / 4;
        return BarcodeUtils.encode(resources, barcode, format, width, height, 0);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Nothing to show when the barcode could not be encoded.
        if (bitmap != null) {
            listener.onBarcodeImageTaskFinished(bitmap);
        }
    }
}
