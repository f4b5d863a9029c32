/*
 * Stores the saved card numbers as a single newline-joined string under one preference key.
 * Reading splits that string back into a new list. Saving reads the whole list, appends the number
 * only when it is non-empty and not already present, and writes the joined list back.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the partner cards in the preferences file that logging out of loyalty clears
 * ("ThirdPartyTicketStorageSharedPreferences"), so one member's cards are not offered to the next.
 */
public class ThirdPartyLoyaltyCardStorageService implements IThirdPartyLoyaltyCardStorageService {

    private static final String PREFERENCES_NAME = "ThirdPartyTicketStorageSharedPreferences";
    private static final String SAVED_CARDS_KEY = "savedCards";
    /**
     * A card number that itself contained a newline would come back as two entries.
     */
    private static final String SEPARATOR = "\n";

    private final Context context;

    @Inject
    public ThirdPartyLoyaltyCardStorageService(Context context) {
        // The application context is kept, so the service holds no reference to a screen.
        this.context = context.getApplicationContext();
    }

    @Override
    public List<String> getSavedCards() {
        String saved = preferences().getString(SAVED_CARDS_KEY, "");
        // An empty or missing value gives an empty list instead of a list holding one empty
        // string; the result is a fresh, changeable list.
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split(SEPARATOR)));
    }

    @Override
    public void saveCard(String cardNumber) {
        List<String> cards = getSavedCards();
        // Empty or null numbers and duplicates are ignored. Example: with "A\nB" stored, saving
        // "B" writes nothing, while saving "C" writes "A\nB\nC".
        if (!TextUtils.isEmpty(cardNumber) && !cards.contains(cardNumber)) {
            cards.add(cardNumber);
            // apply writes in the background, but the in-memory preferences reflect the change at
            // once.
            preferences().edit().putString(SAVED_CARDS_KEY, TextUtils.join(SEPARATOR, cards)).apply();
        }
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
