/*
 * Tracks the selected booking in memory and loads its details from BookingStorage on each read.
 * Moving to a different id keeps the previous selection as the last one. The id on screen defaults
 * to the empty string. The ids of bookings already prompted are kept as a string set in a private
 * preferences file and read on each check.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashSet;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.db.BookingStorage;

/**
 * Keeps the booking selection in memory; the ids of the bookings the user was offered are kept in
 * their own preferences file, so each upcoming booking is offered once.
 */
@Singleton
public class BookingDisplayData implements IBookingDisplayData {

    static final String PREFERENCES = "BookingDisplayData";
    private static final String PROMPTED_IDS = "promptedBookingIds";

    private final Context context;
    private final BookingStorage bookingStorage;
    private String selectedId;
    private boolean selectedShowsPaymentSuccess;
    private String lastSelectedId;
    private String displayingId = "";

    @Inject
    public BookingDisplayData(Context context, BookingStorage bookingStorage) {
        this.context = context.getApplicationContext();
        this.bookingStorage = bookingStorage;
    }

    @Override
    public void setSelectedBooking(String vistaBookingId) {
        setSelectedBooking(vistaBookingId, false);
    }

    @Override
    public void setSelectedBooking(String vistaBookingId, boolean showPaymentSuccess) {
        // Example: select A, then B, and last becomes A. Selecting B again keeps A as last.
        // Selecting null while B is selected makes last B. The first selection, made while
        // selectedId is null, leaves last unchanged.
        if (selectedId != null && !selectedId.equals(vistaBookingId)) {
            lastSelectedId = selectedId;
        }
        selectedId = vistaBookingId;
        selectedShowsPaymentSuccess = showPaymentSuccess;
    }

    @Override
    public SelectedBooking getSelectedBooking() {
        // The details are loaded from storage on every call, so each call returns a new
        // SelectedBooking.
        return selectedId == null ? null : new SelectedBooking(bookingStorage.loadBookingDetailsForId(selectedId), selectedShowsPaymentSuccess);
    }

    @Override
    public SelectedBooking getLastSelectedBooking() {
        // The last booking is always returned with the payment-success flag false.
        return lastSelectedId == null ? null : new SelectedBooking(bookingStorage.loadBookingDetailsForId(lastSelectedId), false);
    }

    @Override
    public void clearSelectedBooking() {
        selectedId = null;
        selectedShowsPaymentSuccess = false;
        // Clearing also forgets the previous booking, so getLastSelectedBooking returns null
        // afterwards.
        lastSelectedId = null;
    }

    @Override
    public void setDisplayingBookingId(String vistaBookingId) {
        // null is stored as "", so getDisplayingBooking never returns null.
        displayingId = vistaBookingId == null ? "" : vistaBookingId;
    }

    @Override
    public String getDisplayingBooking() {
        return displayingId;
    }

    @Override
    public boolean hasBookingIdPrompted(String vistaBookingId) {
        // Without the file or the key, the set is empty, so every id counts as not yet prompted.
        return preferences().getStringSet(PROMPTED_IDS, new HashSet<String>()).contains(vistaBookingId);
    }

    @Override
    public void addPromptedBookingId(String vistaBookingId) {
        // The set from getStringSet is copied before it is changed, because SharedPreferences does
        // not allow changes to the set it returns. A new set also makes putStringSet store the
        // update.
        Set<String> ids = new HashSet<>(preferences().getStringSet(PROMPTED_IDS, new HashSet<String>()));
        ids.add(vistaBookingId);
        preferences().edit().putStringSet(PROMPTED_IDS, ids).apply();
    }

    @Override
    public boolean shouldShowPaymentSuccess() {
        // The payment-success flag counts only while a booking is selected.
        return selectedId != null && selectedShowsPaymentSuccess;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
