/*
 * Persists one category's search history as a single JSON string in a private SharedPreferences
 * file, under the key given at construction. retrieve reads that string and parses it back into an
 * array. store serialises the whole array and replaces the previous value, so every store
 * overwrites the history rather than appending to it.
 */
package nz.co.garlerex.android.movie.abc.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;

/** Keeps historical searches as a JSON array under one key of a preferences file. */
public class HistoricalSearchStorageSharedPreferences implements IHistoricalSearchStorage
{
	/**
	 * One Gson instance is shared by every storage object. Joda DateTime is written as its
	 * toString text (ISO 8601 with offset) and read back with DateTime.parse, so stored dates
	 * round-trip.
	 */
	private static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (src, type, context) -> new JsonPrimitive(src.toString()))
			.registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> DateTime.parse(json.getAsString()))
			.create();

	private final Context context;
	private final String preferencesFileName;
	private final String key;

	public HistoricalSearchStorageSharedPreferences(final Context context, final String preferencesFileName, final String key)
	{
		this.context = context;
		this.preferencesFileName = preferencesFileName;
		this.key = key;
	}

	private SharedPreferences preferences()
	{
		return context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
	}

	@Override
	public HistoricalSearchModel[] retrieve()
	{
		final String json = preferences().getString(key, null);
		// When nothing has been stored under the key yet, the result is an empty array rather than
		// null, so callers can iterate at once.
		if (json == null)
		{
			return new HistoricalSearchModel[0];
		}
		return GSON.fromJson(json, HistoricalSearchModel[].class);
	}

	@Override
	public void store(final HistoricalSearchModel[] historicalSearches)
	{
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so a retrieve right after a store already sees the new array.
		preferences().edit().putString(key, GSON.toJson(historicalSearches)).apply();
	}
}
