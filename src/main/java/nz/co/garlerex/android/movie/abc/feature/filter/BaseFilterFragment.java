package nz.co.garlerex.android.movie.abc.feature.filter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

/**
 * A page of the filter screen. Its page is kept in the arguments under KEY_FILTER_PAGE; the choices
 * made on it go to its FilterCallback (the screen's presenter unless one was handed over).
 */
public abstract class BaseFilterFragment extends ListFragment {

    public static final String KEY_FILTER_PAGE = "filterPage";

    /**
     * Takes the choices made on the filter pages until the screen is left.
     */
    public interface FilterCallback {
        List<String> getSelectedCinemaIds();

        void setSelectedCinemaIds(List<String> cinemaIds);

        SiteGroup getSelectedSiteGroup();

        void setSelectedSiteGroup(SiteGroup siteGroup);

        List<String> getSelectedAttributes();

        void setSelectedAttributes(List<String> attributes);

        FilmSortOrder getSelectedSortOrder();

        void setSelectedSortOrder(FilmSortOrder sortOrder);
    }

    private FilterCallback filterCallback;

    public void setFilterPage(FilterPage filterPage) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.putSerializable(KEY_FILTER_PAGE, filterPage);
        if (getArguments() == null) {
            setArguments(arguments);
        }
    }

    public FilterCallback getFilterCallback() {
        return filterCallback;
    }

    public void setFilterCallback(FilterCallback filterCallback) {
        this.filterCallback = filterCallback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (filterCallback == null && context instanceof FilterActivity) {
            filterCallback = ((FilterActivity) context).mPresenter;
        }
    }
}
