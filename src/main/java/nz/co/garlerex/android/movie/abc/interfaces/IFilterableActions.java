package nz.co.garlerex.android.movie.abc.interfaces;

/**
 * Marks a page that offers the filter action in the toolbar.
 */
public interface IFilterableActions {
}
