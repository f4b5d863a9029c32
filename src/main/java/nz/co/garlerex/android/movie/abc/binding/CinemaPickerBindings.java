/*
 * Static binding adapters that route checked cinema ids, section header visibility and header
 * texts to a RecyclerView's CinemaPickerListAdapter. Every method casts the view's adapter, so
 * that adapter must already be attached when a binding runs.
 */
package nz.co.garlerex.android.movie.abc.binding;

import android.databinding.InverseBindingListener;
import android.support.v7.widget.RecyclerView;

import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.adapters.CinemaPickerListAdapter;

public class CinemaPickerBindings {

    /**
     * This is the getter for the two-way checked ids, to be read again whenever the inverse
     * listener set below fires.
     */
    public static List<String> getCheckedItemIds(RecyclerView view) {
        CinemaPickerListAdapter adapter = (CinemaPickerListAdapter) view.getAdapter();
        return adapter.getCheckedItemIds();
    }

    public static void setCheckedItemIds(RecyclerView view, List<String> checkedItemIds) {
        CinemaPickerListAdapter adapter = (CinemaPickerListAdapter) view.getAdapter();
        adapter.setCheckedItemIds(checkedItemIds);
    }

    public static void setCheckedChangedListener(final RecyclerView view,
                                                 final CinemaPickerListAdapter.IListener checkedListener,
                                                 final InverseBindingListener inverseBindingListener) {
        CinemaPickerListAdapter adapter = (CinemaPickerListAdapter) view.getAdapter();
        // The adapter reports checked ids as a set, while the bound property is the list from
        // getCheckedItemIds. The inverse listener makes the binding read that list again after the
        // user listener has run.
        adapter.setCinemaCheckedListener(new CinemaPickerListAdapter.IListener() {
            @Override
            public void onCinemaCheckedChanged(Set<String> checkedCinemaIds) {
                if (checkedListener != null) {
                    checkedListener.onCinemaCheckedChanged(checkedCinemaIds);
                }
                if (inverseBindingListener != null) {
                    inverseBindingListener.onChange();
                }
            }
        });
    }

    public static void shouldShowSectionHeaders(RecyclerView view, boolean shouldShowHeaders) {
        CinemaPickerListAdapter adapter = (CinemaPickerListAdapter) view.getAdapter();
        adapter.setHeadersVisible(shouldShowHeaders);
    }

    /**
     * Both header texts are set in one call, so this binding needs both values together.
     */
    public static void headersText(RecyclerView view, String favouritesHeader, String othersHeader) {
        CinemaPickerListAdapter adapter = (CinemaPickerListAdapter) view.getAdapter();
        adapter.setFavouritesHeaderText(favouritesHeader);
        adapter.setOthersHeaderText(othersHeader);
    }
}
