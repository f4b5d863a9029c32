/*
 * Passes each search-history call to the provider for the request's category. Only Concession has
 * a provider; it is created once here, so its in-memory list is shared by all calls on this
 * service. For other categories the list methods return null, the limit getters return 0, and add
 * and clear do nothing.
 */
package nz.co.garlerex.android.movie.abc.search;

import com.google.inject.Inject;

import com.google.common.collect.ImmutableList;
import unnamed.SearchCategory;

public class HistoricalSearchService implements IHistoricalSearchService
{
	private final IHistoricalSearchProvider concessionHistoricalSearchProvider;

	@Inject
	public HistoricalSearchService(final IHistoricalSearchProviderFactory historicalSearchProviderFactory)
	{
		// Creating the provider loads the stored history straight away.
		concessionHistoricalSearchProvider = historicalSearchProviderFactory.createHistoricalSearchProvider(SearchCategory.Concession);
	}

	@Override
	public ImmutableList<HistoricalSearchModel> getRecentHistoricalSearches(final SearchCategory searchCategory)
	{
		ImmutableList<HistoricalSearchModel> historicalSearchModels = null;
		switch (searchCategory)
		{
			case Concession:
				historicalSearchModels = concessionHistoricalSearchProvider.getRecentHistoricalSearches();
				break;
		}
		return historicalSearchModels;
	}

	@Override
	public ImmutableList<HistoricalSearchModel> getMatchingHistoricalSearches(final SearchCategory searchCategory, final String searchText)
	{
		ImmutableList<HistoricalSearchModel> historicalSearchModels = null;
		switch (searchCategory)
		{
			case Concession:
				historicalSearchModels = concessionHistoricalSearchProvider.getMatchingHistoricalSearches(searchText);
				break;
		}
		return historicalSearchModels;
	}

	@Override
	public void addHistoricalSearch(final HistoricalSearchModel searchModel)
	{
		// The category is read from the model itself, not passed in separately.
		switch (searchModel.getSearchCategory())
		{
			case Concession:
				concessionHistoricalSearchProvider.addHistoricalSearch(searchModel);
				break;
		}
	}

	@Override
	public int getMaximumStoredHistoricalSearches(final SearchCategory searchCategory)
	{
		int maximumStoredHistoricalSearches = 0;
		switch (searchCategory)
		{
			case Concession:
				maximumStoredHistoricalSearches = concessionHistoricalSearchProvider.getMaximumStoredHistoricalSearches();
				break;
		}
		return maximumStoredHistoricalSearches;
	}

	@Override
	public int getMaximumRecentHistoricalSearches(final SearchCategory searchCategory)
	{
		int maximumRecentHistoricalSearches = 0;
		switch (searchCategory)
		{

			case Concession:
				maximumRecentHistoricalSearches = concessionHistoricalSearchProvider.getMaximumRecentHistoricalSearches();
				break;
		}
		return maximumRecentHistoricalSearches;
	}

	@Override
	public void clearHistoricalSearches(final SearchCategory searchCategory)
	{
		switch (searchCategory)
		{
			case Concession:
				concessionHistoricalSearchProvider.clearHistoricalSearches();
				break;
		}
	}
}
