package nz.co.garlerex.android.movie.abc.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.observables.Event;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchView;

/**
 * The purchase flow's search bar: hidden until search is picked from the toolbar, then it fades
 * in with the query field focused. One instance serves as both the manager and the host, so the
 * bar set up by the screen is the one opened. Each change of the query is raised for the page
 * showing (the empty query when the bar closes).
 */
public class SearchManager implements ISearchManager, ISearchManagerHost
{
	private final Event<String> queryChangedEvent = new Event<>();

	private SearchView searchView;

	public Event<String> getQueryChangedEvent()
	{
		return queryChangedEvent;
	}

	@Override
	public void setUpSearch(SearchView searchView)
	{
		this.searchView = searchView;
		searchView.setVisibility(View.GONE);
		searchView.getQueryField().addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				queryChangedEvent.raise(s.toString());
			}
		});
	}

	@Override
	public void onCreateOptionsMenu(Menu menu)
	{
		menu.add(Menu.NONE, R.id.search_menu_item, Menu.NONE, R.string.menu_search)
				.setIcon(R.drawable.ic_menu_search)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	@Override
	public void openAnimating()
	{
		searchView.setAlpha(0f);
		searchView.setVisibility(View.VISIBLE);
		searchView.animate().alpha(1f);
		searchView.getQueryField().requestFocus();
	}

	@Override
	public void closeImmediately()
	{
		searchView.getQueryField().setText("");
		searchView.setVisibility(View.GONE);
	}
}
