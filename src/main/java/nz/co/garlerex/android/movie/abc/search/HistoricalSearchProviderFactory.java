/*
 * Builds the search-history provider for a category, using storage from the injected storage
 * factory and fixed limits for that category. Only Concession is handled, and any other category
 * gets null.
 */
package nz.co.garlerex.android.movie.abc.search;

import com.google.inject.Inject;
import unnamed.SearchCategory;

public class HistoricalSearchProviderFactory implements IHistoricalSearchProviderFactory
{
	/**
	 * Most concession searches kept in storage. Once this is reached, each new search pushes out
	 * the oldest.
	 */
	private static final int CONCESSION_HISTORICAL_SEARCHES_MAXIMUM_SIZE = 100;
	/**
	 * How many of the newest concession searches getRecentHistoricalSearches returns.
	 */
	private static final int CONCESSION_RECENT_HISTORICAL_SEARCHES_MAXIMUM_SIZE = 5;

	private final IHistoricalSearchStorageFactory storageFactory;

	@Inject
	public HistoricalSearchProviderFactory(final IHistoricalSearchStorageFactory storageFactory)
	{
		this.storageFactory = storageFactory;
	}

	@Override
	public IHistoricalSearchProvider createHistoricalSearchProvider(final SearchCategory searchCategory)
	{
		IHistoricalSearchProvider historicalSearchProvider = null;

		switch (searchCategory)
		{
			case Concession:
				historicalSearchProvider = new HistoricalSearchProvider(storageFactory.createHistoricalSearchStorage(searchCategory),
						CONCESSION_HISTORICAL_SEARCHES_MAXIMUM_SIZE, CONCESSION_RECENT_HISTORICAL_SEARCHES_MAXIMUM_SIZE);
				break;
		}
		return historicalSearchProvider;
	}
}
