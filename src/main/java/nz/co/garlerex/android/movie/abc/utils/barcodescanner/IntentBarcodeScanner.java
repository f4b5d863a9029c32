package nz.co.garlerex.android.movie.abc.utils.barcodescanner;

import android.app.Activity;

import com.google.inject.Inject;
import com.google.zxing.integration.android.IntentIntegrator;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;

/**
 * Opens the scanner app from the activity in front; the scanned code comes back as that
 * activity's result (IntentIntegrator.REQUEST_CODE).
 */
public class IntentBarcodeScanner implements BarcodeScanner {

    private final IContextProvider contextProvider;

    @Inject
    public IntentBarcodeScanner(IContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void openBarcodeScanner() {
        new IntentIntegrator((Activity) contextProvider.getActivityContext()).initiateScan();
    }
}
