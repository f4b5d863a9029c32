/*
 * Singleton that creates shared-preferences-backed history storage for a category, using a fixed
 * file name and key for each category. Only Concession is handled; other categories get null. Each
 * call returns a new storage object over the same file and key.
 */
package nz.co.garlerex.android.movie.abc.search;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import unnamed.SearchCategory;

@Singleton
public class HistoricalSearchStorageFactory implements IHistoricalSearchStorageFactory
{
	/**
	 * Name of the preferences file that holds concession history. It is used together with the key
	 * below.
	 */
	public static final String CONCESSION_HISTORICAL_SEARCH_STORAGE_FILE = "nz.co.garlerex.android.movie.abc.search.historical.concession";
	private static final String CONCESSION_HISTORICAL_SEARCH_STORAGE_KEY = "concession_historical_search_storage_key";

	private final Context context;

	@Inject
	public HistoricalSearchStorageFactory(final Context context)
	{
		this.context = context;
	}

	@Override
	public IHistoricalSearchStorage createHistoricalSearchStorage(final SearchCategory searchCategory)
	{
		IHistoricalSearchStorage historicalSearchStorage = null;

		switch (searchCategory)
		{
			case Concession:
				historicalSearchStorage = new HistoricalSearchStorageSharedPreferences(context, CONCESSION_HISTORICAL_SEARCH_STORAGE_FILE, CONCESSION_HISTORICAL_SEARCH_STORAGE_KEY);
				break;
		}
		return historicalSearchStorage;
	}
}
