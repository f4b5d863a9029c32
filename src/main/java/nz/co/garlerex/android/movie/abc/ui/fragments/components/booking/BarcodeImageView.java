package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import unnamed.BarcodeFormat;
import unnamed.BarcodeUtils;
import unnamed.CompatImageView;
import unnamed.DisposableGroup;
import unnamed.Inject2;
import unnamed.Observable2;
import unnamed.OnSubscribe;

/**
 * Shows a booking barcode rendered as a bitmap, sized by the barcode format set in the app
 * settings.
 */
public class BarcodeImageView extends CompatImageView {

    private DisposableGroup disposables;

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

    @Inject2
    private AppSettings mSettings;


    /**
     * An empty string leaves the current image unchanged. The value must not be null, because
     * isEmpty is called on it directly.
     */
    public static void setBarcode(BarcodeImageView imageView, final String barcode) {

        if (!barcode.isEmpty()) {
            imageView.loadBarcode(barcode);
        }
    }

    /**
     * Every constructor runs this. Injection must finish before loadBarcode reads mSettings.
     */
    void init(Context context) {
        Injection.getInjector().injectMembers(this);

        disposables = new DisposableGroup();
    }

    void loadBarcode(final String barcodeText) {

        final BarcodeFormat format = mSettings.getBookingBarcodeFormat();

        int barcodeWidth;
        int barcodeHeight;

        // QR codes are square, so one dimension gives both sides. Other formats take their width
        // and height from two separate dimensions.
        if (format == BarcodeFormat.QR_CODE) {
            barcodeWidth = (int) getResources().getDimension(2131165279);
            barcodeHeight = (int) getResources().getDimension(2131165279);
        } else {
            barcodeWidth = (int) getResources().getDimension(2131165278);
            barcodeHeight = (int) getResources().getDimension(2131165277);
        }

        final int finalBarcodeWidth = barcodeWidth;
        final int finalBarcodeHeight = barcodeHeight;

        // Encoding only runs when the observable is subscribed. A null bitmap is turned into an
        // error, so no null ever reaches setImageBitmap.
        Observable2<Bitmap> observable = Observable2.create((OnSubscribe<Bitmap>) emitter -> {
            Bitmap bitmap = BarcodeUtils.encode(getResources(), barcodeText, format, finalBarcodeWidth, finalBarcodeHeight, 0);
            if (bitmap != null) {
                emitter.onSuccess(bitmap);
            } else {
                emitter.onError(new Exception("can not create image"));
            }
        });
        // The subscription is kept in the group so that detaching the view disposes it.
        disposables.add(observable.subscribe(bitmap -> {
            setImageBitmap(bitmap);
        }));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        disposables.dispose();

    }

}
