/*
 * Stores the user's settings, saved card details and cinema filters as key-value pairs in one
 * private SharedPreferences file. Every getter reads the file afresh through prefs(), and every
 * setter writes one key and applies it, so no values are cached in the object. Objects and lists
 * are kept as JSON strings made with Gson and read back into their types, with empty values when
 * the key is absent. Flags read false until their setter has run.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;

/** The user's settings, kept in the preferences file {@link #PREF_VISTA}. */
@Singleton
public class SharedPreferencesUserSettings implements UserSettings, UserCreditCardSettings, UserFilterSettings {

    /**
     * Public so other code can open the same file; renaming it would leave stored values behind in
     * the old file.
     */
    public static final String PREF_VISTA = "VistaUserSettings";

    /**
     * Key names inside the file; changing one makes values saved under the old name unreadable
     * through this class.
     */
    private static final String TICKETING_FLOW = "ticketingFlow";
    private static final String CUSTOMER_DETAIL = "customerDetail";
    private static final String SHOWN_PREFERRED_CINEMAS_COACH_MARK = "shownPreferredCinemasCoachMark";
    private static final String SHOWN_MENU_BUTTON_COACH_MARK = "shownMenuButtonCoachMark";
    private static final String SHOWN_FILTER_BAR_COACH_MARK = "shownFilterBarCoachMark";
    private static final String SIGNED_IN_AT_LEAST_ONCE = "signedInAtLeastOnce";
    private static final String CARD_NUMBER = "cardNumber";
    private static final String CARD_EXPIRY_MONTH = "cardExpiryMonth";
    private static final String CARD_EXPIRY_YEAR = "cardExpiryYear";
    private static final String CARD_HOLDER_NAME = "cardHolderName";
    private static final String PREFERRED_CINEMA_IDS = "preferredCinemaIds";
    private static final String SAVED_SITE_GROUP_ID = "savedSiteGroupId";

    private final Context context;
    private final Gson gson = new Gson();

    @Inject
    public SharedPreferencesUserSettings(Context context) {
        // Keeps the application context, so the singleton does not hold on to the context it was
        // built with, such as an activity.
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREF_VISTA, Context.MODE_PRIVATE);
    }

    @Override
    public void setTicketingFlow(TicketingFlow ticketingFlow) {
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // a null flow throws on name().
        prefs().edit().putString(TICKETING_FLOW, ticketingFlow.name()).apply();
    }

    /** The stored details, or empty details when none were stored. */
    @Override
    public CustomerDetail getCustomerDetail() {
        String json = prefs().getString(CUSTOMER_DETAIL, null);
        return json == null ? new CustomerDetail() : gson.fromJson(json, CustomerDetail.class);
    }

    @Override
    public void setCustomerDetail(CustomerDetail customerDetail) {
        prefs().edit().putString(CUSTOMER_DETAIL, gson.toJson(customerDetail)).apply();
    }

    @Override
    public boolean hasShownPreferredCinemasCoachMark() {
        return prefs().getBoolean(SHOWN_PREFERRED_CINEMAS_COACH_MARK, false);
    }

    @Override
    public void setHasShownPreferredCinemasCoachMark() {
        prefs().edit().putBoolean(SHOWN_PREFERRED_CINEMAS_COACH_MARK, true).apply();
    }

    @Override
    public boolean hasShownMenuButtonCoachMark() {
        return prefs().getBoolean(SHOWN_MENU_BUTTON_COACH_MARK, false);
    }

    @Override
    public void setHasShownMenuButtonCoachMark() {
        prefs().edit().putBoolean(SHOWN_MENU_BUTTON_COACH_MARK, true).apply();
    }

    @Override
    public boolean hasShownFilterBarCoachMark() {
        return prefs().getBoolean(SHOWN_FILTER_BAR_COACH_MARK, false);
    }

    @Override
    public void setHasShownFilterBarCoachMark() {
        prefs().edit().putBoolean(SHOWN_FILTER_BAR_COACH_MARK, true).apply();
    }

    @Override
    public void setHasSignedInAtLeastOnce() {
        prefs().edit().putBoolean(SIGNED_IN_AT_LEAST_ONCE, true).apply();
    }

    // UserCreditCardSettings

    @Override
    public boolean haveSavedCard() {
        // Only the card number key is checked, so the expiry and holder may still be absent, and
        // their getters then return null.
        return prefs().contains(CARD_NUMBER);
    }

    @Override
    public String getCardNumber() {
        return prefs().getString(CARD_NUMBER, null);
    }

    @Override
    public void setCardNumber(String cardNumber) {
        // In SharedPreferences, putting null removes the key, so setCardNumber(null) makes
        // haveSavedCard return false.
        prefs().edit().putString(CARD_NUMBER, cardNumber).apply();
    }

    @Override
    public String getCardExpiryMonth() {
        return prefs().getString(CARD_EXPIRY_MONTH, null);
    }

    @Override
    public void setCardExpiryMonth(String cardExpiryMonth) {
        prefs().edit().putString(CARD_EXPIRY_MONTH, cardExpiryMonth).apply();
    }

    @Override
    public String getCardExpiryYear() {
        return prefs().getString(CARD_EXPIRY_YEAR, null);
    }

    @Override
    public void setCardExpiryYear(String cardExpiryYear) {
        prefs().edit().putString(CARD_EXPIRY_YEAR, cardExpiryYear).apply();
    }

    @Override
    public String getCardHolderName() {
        return prefs().getString(CARD_HOLDER_NAME, null);
    }

    @Override
    public void setCardHolderName(String cardHolderName) {
        prefs().edit().putString(CARD_HOLDER_NAME, cardHolderName).apply();
    }

    // UserFilterSettings

    @Override
    public List<String> getPreferredCinemaIds() {
        String json = prefs().getString(PREFERRED_CINEMA_IDS, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The TypeToken carries the generic type ArrayList<String>, which a plain class literal
        // cannot carry because of erasure.
        return gson.fromJson(json, new TypeToken<ArrayList<String>>() { }.getType());
    }

    @Override
    public void setPreferredCinemaIds(List<String> cinemaIds) {
        // The whole list is stored as one JSON array string, which getPreferredCinemaIds parses
        // back into a list.
        prefs().edit().putString(PREFERRED_CINEMA_IDS, gson.toJson(cinemaIds)).apply();
    }

    @Override
    public String getSavedSiteGroupId() {
        // Null until a site group is saved.
        return prefs().getString(SAVED_SITE_GROUP_ID, null);
    }

    @Override
    public void setSavedSiteGroupId(String siteGroupId) {
        prefs().edit().putString(SAVED_SITE_GROUP_ID, siteGroupId).apply();
    }
}
