package nz.co.garlerex.android.movie.abc.search;

/** The search overlay of the purchase flow. */
public interface ISearchManager
{
	void openAnimating();

	void closeImmediately();
}
