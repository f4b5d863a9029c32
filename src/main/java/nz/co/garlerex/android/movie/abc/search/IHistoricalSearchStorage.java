package nz.co.garlerex.android.movie.abc.search;

/** Keeps a category's historical searches between runs. */
public interface IHistoricalSearchStorage
{
	HistoricalSearchModel[] retrieve();

	void store(HistoricalSearchModel[] historicalSearches);
}
