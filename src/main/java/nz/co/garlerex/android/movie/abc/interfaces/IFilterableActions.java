package nz.co.garlerex.android.movie.abc.interfaces;

import nz.co.garlerex.android.movie.abc.models.FilterPageType;

/**
 * Marks a page that offers the filter action in the toolbar.
 */
public interface IFilterableActions {

    /**
     * The filter pages this page's filter action offers.
     */
    FilterPageType getFilterPagesAvailable();
}
