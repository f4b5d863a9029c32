package nz.co.garlerex.android.movie.abc.search;

import android.view.Menu;

import nz.co.garlerex.android.movie.abc.search.searchview.SearchView;

/** Sets up the search overlay in a screen's layout and menu. */
public interface ISearchManagerHost
{
	void setUpSearch(SearchView searchView);

	void onCreateOptionsMenu(Menu menu);
}
