/*
 * Builds the persistent store of historical searches for a given search category.
 */
package nz.co.garlerex.android.movie.abc.search;

import unnamed.SearchCategory;

public interface IHistoricalSearchStorageFactory
{
	IHistoricalSearchStorage createHistoricalSearchStorage(SearchCategory searchCategory);
}
