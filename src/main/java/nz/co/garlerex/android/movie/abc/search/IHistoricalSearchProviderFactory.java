/*
 * Builds the search-history provider that serves a given search category.
 */
package nz.co.garlerex.android.movie.abc.search;

import unnamed.SearchCategory;

public interface IHistoricalSearchProviderFactory
{
	IHistoricalSearchProvider createHistoricalSearchProvider(SearchCategory searchCategory);
}
