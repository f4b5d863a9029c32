package nz.co.garlerex.android.movie.abc.ui.fragments.content;

/**
 * A page that handles the back key itself; true when it did.
 */
public interface IBackNavigationFragment {
    boolean onBackPressed();
}
