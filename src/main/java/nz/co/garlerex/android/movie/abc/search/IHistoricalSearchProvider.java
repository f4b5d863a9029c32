/*
 * Declares the per-category view of search history. Callers read entries as immutable lists,
 * either the recent ones or those matching typed text, add or clear searches, and read the two
 * size caps.
 */
package nz.co.garlerex.android.movie.abc.search;

import com.google.common.collect.ImmutableList;

/** The historical searches of one category, most recent first. */
public interface IHistoricalSearchProvider
{
	ImmutableList<HistoricalSearchModel> getRecentHistoricalSearches();

	ImmutableList<HistoricalSearchModel> getMatchingHistoricalSearches(String textToMatch);

	int getMaximumStoredHistoricalSearches();

	int getMaximumRecentHistoricalSearches();

	void clearHistoricalSearches();

	void addHistoricalSearch(HistoricalSearchModel searchModel);
}
