/*
 * Checks how TicketVoucherEntryViewModelImpl validates a voucher entry. The view model is built
 * with stub settings and strings, so the outcome depends only on whether a pin is required.
 * validate is called after each change to barcode and pin, and the test reads the result, both
 * error fields and whether adding is enabled.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModelImpl.VoucherValidationResult;

/** Voucher entry: a barcode is always needed, the pin only where the cinema asks for one; the barcode's error comes first. */
@RunWith(RobolectricTestRunner.class)
public class TicketVoucherEntryViewModelImplTest {

    /**
     * pinRequired is the only setting that varies. The pin may be up to 4 long and the barcode up
     * to 20.
     */
    private static TicketVoucherEntryViewModelImpl entry(final boolean pinRequired) {
        VoucherSettings settings = new VoucherSettings() {
            public boolean isVouchersEnabled() { return true; }
            public boolean isVoucherPinRequired() { return pinRequired; }
            public int getVoucherPinMaxLength() { return 4; }
            public int getVoucherMaxLength() { return 20; }
        };
        StringResources strings = new StringResources() {
            // Only the pin-mandatory id gives "pin needed"; every other id gives "barcode needed",
            // so the two error fields can be told apart.
            public String getString(int id) { return id == R.string.popup_voucher_pin_mandatory ? "pin needed" : "barcode needed"; }
            public String getString(int id, Object... args) { return getString(id); }
            public String[] getStringArray(int id) { return new String[0]; }
            public String getPluralString(int id, int quantity) { return null; }
            public String getPluralString(int id, int quantity, Object... args) { return null; }
        };
        // A fresh OrderState with empty session data and no concessions. The view model's other
        // collaborators are null or an empty callback.
        OrderState order = new OrderState(RuntimeEnvironment.getApplication(), new SessionData(), new SelectedConcessions());
        return new TicketVoucherEntryViewModelImpl(settings, null, null, null, null, null, null, strings,
                () -> { }, order, null, null, new TicketData());
    }

    @Test
    public void barcodeIsNeededAndThePinOnlyWhereTheCinemaAsksForIt() {
        TicketVoucherEntryViewModelImpl withPin = entry(true);
        // Neither field is filled, so a single result reports both, and both error texts are set.
        assertEquals(VoucherValidationResult.Invalid_Barcode_And_Pin, withPin.validate());
        assertEquals("barcode needed", withPin.barcodeError.get());
        assertEquals("pin needed", withPin.pinError.get());

        withPin.barcode.set("1234567890");
        assertEquals(VoucherValidationResult.Invalid_Pin, withPin.validate());
        // Adding stays disabled while the pin is missing.
        assertEquals(false, withPin.getAddButtonEnabled());
        withPin.pin.set("1234");
        // A 4-digit pin, the most the settings allow, makes the entry valid and enables adding.
        assertEquals(VoucherValidationResult.Valid, withPin.validate());
        assertEquals(true, withPin.getAddButtonEnabled());

        TicketVoucherEntryViewModelImpl withoutPin = entry(false);
        withoutPin.barcode.set("1234567890");
        assertEquals(VoucherValidationResult.Valid, withoutPin.validate());
        // With no pin required, no pin error is set at all, not even an empty one.
        assertNull(withoutPin.pinError.get());
    }
}
