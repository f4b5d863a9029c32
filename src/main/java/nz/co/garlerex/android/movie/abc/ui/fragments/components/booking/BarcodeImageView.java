/*
 * Image view that draws a text value as a barcode bitmap. Each constructor injects the view's
 * settings and creates a disposable container. The static setBarcode passes a non-empty text to
 * loadBarcode, which picks the format from the settings, sizes the bitmap from dimension resources
 * and sets it once encoding succeeds. Pending work is disposed when the view leaves its window.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import com.google.zxing.BarcodeFormat;
import unnamed.BarcodeUtils;
import android.support.v7.widget.AppCompatImageView;
import io.reactivex.disposables.CompositeDisposable;
import com.google.inject.Inject;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

public class BarcodeImageView extends AppCompatImageView {

    private CompositeDisposable disposables;

    public BarcodeImageView(Context context) {
        super(context);
        init(context);
    }

    public BarcodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarcodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Inject
    private AppSettings mSettings;


    /**
     * The text must be non-null, since isEmpty is called on it; an empty text leaves the current
     * image untouched.
     */
    public static void setBarcode(BarcodeImageView imageView, final String barcode) {

        if (!barcode.isEmpty()) {
            imageView.loadBarcode(barcode);
        }
    }

    void init(Context context) {
        // Injection must run before loadBarcode, which reads mSettings.
        Injection.getInjector().injectMembers(this);

        disposables = new CompositeDisposable();
    }

    void loadBarcode(final String barcodeText) {

        final BarcodeFormat format = mSettings.getBookingBarcodeFormat();

        int barcodeWidth;
        int barcodeHeight;

        // QR codes use one dimension resource for both sides, giving a square; any other format
        // takes separate width and height resources.
        if (format == BarcodeFormat.QR_CODE) {
            barcodeWidth = (int) getResources().getDimension(2131165279);
            barcodeHeight = (int) getResources().getDimension(2131165279);
        } else {
            barcodeWidth = (int) getResources().getDimension(2131165278);
            barcodeHeight = (int) getResources().getDimension(2131165277);
        }

        final int finalBarcodeWidth = barcodeWidth;
        final int finalBarcodeHeight = barcodeHeight;

        // The encoder runs when the Single is subscribed below; a null bitmap is turned into an
        // error instead of being set.
        Single<Bitmap> observable = Single.create((SingleOnSubscribe<Bitmap>) emitter -> {
            Bitmap bitmap = BarcodeUtils.encode(getResources(), barcodeText, format, finalBarcodeWidth, finalBarcodeHeight, 0);
            if (bitmap != null) {
                emitter.onSuccess(bitmap);
            } else {
                emitter.onError(new Exception("can not create image"));
            }
        });
        disposables.add(observable.subscribe(bitmap -> {
            setImageBitmap(bitmap);
        }, throwable -> {
            // Encoding failed; the current image stays as it is.
        }));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels any subscription still pending, so no bitmap is set on a detached view.
        disposables.dispose();

    }

}
