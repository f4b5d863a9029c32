/*
 * Persists Masterpass state in a private SharedPreferences file: the pairing value, the last
 * transaction id, and the card wallet as a Gson JSON array together with the time it was stored.
 * Every write uses apply, so the disk write happens in the background while later reads already
 * see the new value.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.mobileApi.json.ISODateTimeTypeConverter;

import org.joda.time.DateTime;

import java.util.List;

import unnamed.CardWalletItem;

/**
 * Keeps the Masterpass pairing (lat), the last transaction id and the paired card wallet in the
 * app's shared preferences, so they outlive the app process.
 */
@Singleton
public class MasterPassStorage implements IMasterPassStorage {

    private static final String PREFERENCES = "MasterPassStorage";
    private static final String LAT = "lat";
    private static final String TXN_ID = "txnId";
    private static final String CARD_WALLET = "cardWallet";
    private static final String CARD_WALLET_LAST_STORED = "cardWalletLastStored";

    /**
     * Registers the DateTime converter so any DateTime field in CardWalletItem is written and read
     * back in the same form by this one instance.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new ISODateTimeTypeConverter())
            .create();
    private final Context context;

    @Inject
    public MasterPassStorage(Context context) {
        // The application context is kept so this singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        // Looked up on each call; the framework hands back the same preferences object for the
        // same name.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public void storeLat(String payloadLat) {
        prefs().edit().putString(LAT, payloadLat).apply();
    }

    @Override
    public String getLat() {
        return prefs().getString(LAT, null);
    }

    @Override
    public void storeTxnId(String txnId) {
        prefs().edit().putString(TXN_ID, txnId).apply();
    }

    @Override
    public String getTxnId() {
        return prefs().getString(TXN_ID, null);
    }

    @Override
    public void storeCardWallet(List<CardWalletItem> cardWalletItems) {
        // The wallet and its timestamp go in one edit, so they are applied together; the list must
        // not be null, since toArray is called on it.
        prefs().edit()
                .putString(CARD_WALLET, gson.toJson(cardWalletItems.toArray(new CardWalletItem[0])))
                .putString(CARD_WALLET_LAST_STORED, DateTime.now().toString())
                .apply();
    }

    @Override
    public CardWalletItem[] getCardWallet() {
        String json = prefs().getString(CARD_WALLET, null);
        // Nothing stored gives an empty array, never null.
        return json == null ? new CardWalletItem[0] : gson.fromJson(json, CardWalletItem[].class);
    }

    @Override
    public DateTime getCardWalletLastStored() {
        String stored = prefs().getString(CARD_WALLET_LAST_STORED, null);
        // DateTime.toString writes ISO 8601, which DateTime.parse reads back; null means no wallet
        // was ever stored.
        return stored == null ? null : DateTime.parse(stored);
    }
}
