/*
 * Binding adapters that pass list items, a sort comparator, filter predicates, a preparation
 * listener and in-app message settings to the adapter a RecyclerView holds. Each method checks the
 * adapter's interface with instanceof. It does nothing when the adapter is null or lacks that
 * interface, so these bindings can sit on any list.
 */
package nz.co.garlerex.android.movie.abc.binding;

import android.support.v7.widget.RecyclerView;

import java.util.Comparator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.adapters.base.IFilterableListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.base.IFilterableListAdapterListener;
import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter.MessageConfiguration;
import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter.OnMessageDismissedListener;

import com.google.common.base.Predicate;
import timber.log.Timber;

public class RecyclerViewBindings {

    @SuppressWarnings("unchecked")
    public static <T> void setItems(RecyclerView view, List<T> items, Comparator<T> comparator, List<Predicate<T>> itemPredicates) {
        RecyclerView.Adapter adapter = view.getAdapter();

        // Logs the adapter name and item count, using NULL and 0 for a missing adapter or list, so
        // logging needs neither to be set.
        Timber.d("-> Populating %s with %d items",
                adapter == null ? "NULL" : adapter.getClass().getSimpleName(),
                items == null ? 0 : items.size());

        // The cast is unchecked, so the adapter's element type is not compared with T at run time.
        if (adapter instanceof IFilterableListAdapter) {
            ((IFilterableListAdapter<T>) adapter).setItems(items, comparator, itemPredicates);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void setPreparationListener(RecyclerView view, IFilterableListAdapterListener<T> listener) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter instanceof IFilterableListAdapter) {
            IFilterableListAdapter<T> mAdapter = (IFilterableListAdapter<T>) adapter;
            mAdapter.setListener(listener);
        }
    }

    public static void bindInAppMessages(RecyclerView recyclerView, List<MessageConfiguration> messageConfigurations) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Message configurations reach only adapters that support in-app messages.
        if (adapter instanceof WithInAppMessageListAdapter) {
            ((WithInAppMessageListAdapter) adapter).setInAppMessages(messageConfigurations);
        }
    }

    public static <T> void setMessageDismissListener(RecyclerView recyclerView, OnMessageDismissedListener dismissedListener) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The dismiss listener is likewise set only on in-app message adapters.
        if (adapter instanceof WithInAppMessageListAdapter) {
            ((WithInAppMessageListAdapter) adapter).setDismissMessageListener(dismissedListener);
        }
    }
}
