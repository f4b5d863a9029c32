package nz.co.garlerex.android.movie.abc.db.loyalty;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps a set of items as a JSON array under one key ({@link #storageKey()}) of its own
 * preferences file ({@link #storageFileName()}).
 */
public abstract class SharedPreferencesStorageBase<T> {

    private final Context context;
    private final Gson gson = new Gson();

    protected SharedPreferencesStorageBase(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract String storageKey();

    public abstract String storageFileName();

    /** The class of the stored items. */
    public abstract Class modelClass();

    private SharedPreferences preferences() {
        return context.getSharedPreferences(storageFileName(), Context.MODE_PRIVATE);
    }

    /** Adds the items to those stored. */
    public synchronized void addItems(List<T> items) {
        Set<T> all = getAll();
        all.addAll(items);
        preferences().edit().putString(storageKey(), gson.toJson(all)).apply();
    }

    /** The stored items, in the order they were added; empty when none. */
    @SuppressWarnings("unchecked")
    public synchronized Set<T> getAll() {
        Set<T> items = new LinkedHashSet<>();
        String json = preferences().getString(storageKey(), null);
        if (json != null) {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                items.add((T) gson.fromJson(element, modelClass()));
            }
        }
        return items;
    }

    public synchronized void removeAll() {
        preferences().edit().remove(storageKey()).apply();
    }
}
