/*
 * Immutable record of one past search: normalised text, category, time last searched and number of
 * times searched. Equality and hash use only the category and the normalised text. So "Cola " and
 * "cola" in the same category match regardless of time or count, which lets the provider find and
 * merge repeated searches.
 */
package nz.co.garlerex.android.movie.abc.search;

import org.joda.time.DateTime;
import unnamed.SearchCategory;

public class HistoricalSearchModel
{
	private final String searchText;
	private final DateTime timeLastSearched;
	private final int numberOfTimesSearched;
	private final SearchCategory searchCategory;

	/**
	 * A concession search stamped with the current time and a count of one.
	 */
	public static HistoricalSearchModel buildConcession(final String searchText)
	{
		return new HistoricalSearchModel(SearchCategory.Concession, searchText, DateTime.now(), 1);
	}

	public HistoricalSearchModel(final SearchCategory searchCategory, final String searchText, final DateTime timeLastSearched, final int countTimesSearched)
	{
		// Trimmed and lowercased, so "  Diet Cola " is stored as "diet cola". The text must not be
		// null.
		this.searchText = searchText.trim().toLowerCase();
		this.timeLastSearched = timeLastSearched;
		numberOfTimesSearched = countTimesSearched;
		this.searchCategory = searchCategory;
	}

	public String getSearchText()
	{
		return searchText;
	}

	public DateTime getDateTimeLastSearched()
	{
		return timeLastSearched;
	}

	public int getNumberOfTimesSearched()
	{
		return numberOfTimesSearched;
	}

	public SearchCategory getSearchCategory()
	{
		return searchCategory;
	}

	@Override
	public boolean equals(final Object o)
	{
		return this == o || !(o == null || getClass() != o.getClass()) &&
				(getSearchCategory() == ((HistoricalSearchModel)o).getSearchCategory() &&
						(getSearchText().equals(((HistoricalSearchModel)o).getSearchText())));
	}

	@Override
	public int hashCode()
	{
		int result = getSearchText().hashCode();
		return 31 * result + getSearchCategory().hashCode();
	}
}
