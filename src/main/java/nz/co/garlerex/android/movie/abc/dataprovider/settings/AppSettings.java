package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import com.google.zxing.BarcodeFormat;

/** All of the app's settings. */
public interface AppSettings extends ConnectivitySettings, LoyaltySettings, TicketingSettings, PaymentSettings,
        UiFlowSettings, VoucherSettings, BusinessSettings, LocationSettings, UpgradeSettings {

    /** Format of the barcode shown on a booking. */
    BarcodeFormat getBookingBarcodeFormat();
}
