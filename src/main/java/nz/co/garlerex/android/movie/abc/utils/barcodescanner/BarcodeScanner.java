package nz.co.garlerex.android.movie.abc.utils.barcodescanner;

/** Opens the barcode scanner; its result comes back as the activity's result. */
public interface BarcodeScanner {
    void openBarcodeScanner();
}
