/*
 * Holds past searches in memory, most recent first, after loading them from storage in the
 * constructor. After every add or clear the whole list is written back. A search equal to a stored
 * one is merged and moved to the front. A new search goes to the front, and the list is cut to
 * maximumStoredHistoricalSearches. The read methods return immutable copies, so later changes do
 * not show through them.
 */
package nz.co.garlerex.android.movie.abc.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.base.Predicate;

public class HistoricalSearchProvider implements IHistoricalSearchProvider
{
	private final int maximumStoredHistoricalSearches;
	private final int maximumRecentHistoricalSearches;
	private final IHistoricalSearchStorage storage;
	private final List<HistoricalSearchModel> historicalSearches;

	public HistoricalSearchProvider(final IHistoricalSearchStorage storage, final int maximumStoredHistoricalSearches, final int maximumRecentHistoricalSearches)
	{
		this.storage = storage;

		// Copied into an ArrayList because Arrays.asList is fixed-size, and this list is later
		// added to and removed from.
		historicalSearches = new ArrayList<>(Arrays.asList(storage.retrieve()));
		this.maximumStoredHistoricalSearches = maximumStoredHistoricalSearches;
		this.maximumRecentHistoricalSearches = maximumRecentHistoricalSearches;
	}

	@Override
	public ImmutableList<HistoricalSearchModel> getRecentHistoricalSearches()
	{
		ImmutableList<HistoricalSearchModel> recentHistoricalSearches;
		// Adds insert at index 0, so the head of the list holds the most recent searches. For
		// example, with 8 stored and a limit of 5, entries 0 to 4 are returned.
		if(historicalSearches.size() <= maximumRecentHistoricalSearches)
		{
			recentHistoricalSearches = ImmutableList.copyOf(historicalSearches);
		}
		else
		{
			recentHistoricalSearches = ImmutableList.copyOf(historicalSearches.subList(0, maximumRecentHistoricalSearches));
		}
		return recentHistoricalSearches;
	}

	@Override
	public ImmutableList<HistoricalSearchModel> getMatchingHistoricalSearches(final String textToMatch)
	{
		final Predicate<HistoricalSearchModel> searchPredicate = new Predicate<HistoricalSearchModel>()
		{
			@Override
			public boolean apply(final HistoricalSearchModel item)
			{
				// Case-insensitive substring match that keeps the most-recent-first order. For
				// example, "COLA" matches the stored "diet cola".
				return item.getSearchText().toLowerCase().contains(textToMatch.toLowerCase());
			}
		};

		return ImmutableList.copyOf(Collections2.filter(historicalSearches, searchPredicate));
	}

	@Override
	public int getMaximumStoredHistoricalSearches()
	{
		return maximumStoredHistoricalSearches;
	}

	@Override
	public int getMaximumRecentHistoricalSearches()
	{
		return maximumRecentHistoricalSearches;
	}

	@Override
	public void clearHistoricalSearches()
	{
		historicalSearches.clear();
		setHistoricalSearches();
	}

	@Override
	public void addHistoricalSearch(final HistoricalSearchModel searchModel)
	{
		if(historicalSearches.isEmpty())
		{
			historicalSearches.add(searchModel);
		}
		else
		{
			// contains and indexOf compare by category and normalised text only.
			if(historicalSearches.contains(searchModel))
			{
				int index = historicalSearches.indexOf(searchModel);
				final HistoricalSearchModel existingSearch = historicalSearches.get(index);
				// Merge example: a stored "cola" with count 3 plus a new "cola" with count 1 gives
				// a count of 4 and the new search's timestamp.
				final HistoricalSearchModel updatedSearch = new HistoricalSearchModel(
						existingSearch.getSearchCategory(), existingSearch.getSearchText(),
						searchModel.getDateTimeLastSearched(), existingSearch.getNumberOfTimesSearched() + searchModel.getNumberOfTimesSearched());
				// The merged entry replaces the old one at the front, rather than staying where
				// the old one was.
				historicalSearches.remove(existingSearch);
				historicalSearches.add(0, updatedSearch);
			}
			else if(historicalSearches.size() >= maximumStoredHistoricalSearches)
			{
				// Insert first, then drop the tail. At a limit of 100 with 100 stored, the list
				// grows to 101 and subList(100, 101).clear() removes the oldest entry.
				historicalSearches.add(0, searchModel);
				historicalSearches.subList(maximumStoredHistoricalSearches, historicalSearches.size()).clear();
			}
			else
			{
				historicalSearches.add(0, searchModel);
			}
		}
		// Storage is rewritten after every add, including merges.
		setHistoricalSearches();
	}

	private void setHistoricalSearches()
	{
		// The array keeps the in-memory order, so the recency order survives the next load.
		storage.store(historicalSearches.toArray(new HistoricalSearchModel[historicalSearches.size()]));
	}
}
