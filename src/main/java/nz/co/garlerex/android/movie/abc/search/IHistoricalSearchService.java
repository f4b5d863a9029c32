/*
 * Offers the same operations as the per-category provider, but each one takes the SearchCategory
 * as an argument, so a single object covers all categories. Adding is the exception: it takes only
 * the model, with no category argument.
 */
package nz.co.garlerex.android.movie.abc.search;

import com.google.common.collect.ImmutableList;

import unnamed.SearchCategory;

/** The historical searches of every category. */
public interface IHistoricalSearchService
{
	ImmutableList<HistoricalSearchModel> getRecentHistoricalSearches(SearchCategory searchCategory);

	ImmutableList<HistoricalSearchModel> getMatchingHistoricalSearches(SearchCategory searchCategory, String searchText);

	void addHistoricalSearch(HistoricalSearchModel searchModel);

	int getMaximumStoredHistoricalSearches(SearchCategory searchCategory);

	int getMaximumRecentHistoricalSearches(SearchCategory searchCategory);

	void clearHistoricalSearches(SearchCategory searchCategory);
}
