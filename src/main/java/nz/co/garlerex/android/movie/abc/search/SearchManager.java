package nz.co.garlerex.android.movie.abc.search;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchView;

/**
 * The purchase flow's search bar: hidden until search is picked from the toolbar, then it fades
 * in with the query field focused. One instance serves as both the manager and the host, so the
 * bar set up by the screen is the one opened.
 */
public class SearchManager implements ISearchManager, ISearchManagerHost
{
	private SearchView searchView;

	@Override
	public void setUpSearch(SearchView searchView)
	{
		this.searchView = searchView;
		searchView.setVisibility(View.GONE);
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
