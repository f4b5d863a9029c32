/*
 * Keeps a pull-to-refresh layout's spinner and a bound boolean in step in both directions. One
 * overload pushes the bound value into the view. The other installs a single listener that runs
 * the owner's callback and then reports the change back to the binding.
 */
package nz.co.garlerex.android.movie.abc.binding;

import android.databinding.InverseBindingListener;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Two-way binding of a pull-to-refresh layout's refreshing state.
 */
public class SwipeRefreshLayoutBindings {
    public static void onRefreshListener(SwipeRefreshLayout view, boolean refreshing) {
        // setRefreshing is called only when the view disagrees, so a bound value that the view
        // already shows is not set again.
        if (view.isRefreshing() != refreshing) {
            view.setRefreshing(refreshing);
        }
    }

    /** A pull calls listener, then tells the binding that the refreshing state changed. */
    public static void onRefreshListener(SwipeRefreshLayout view, final SwipeRefreshLayout.OnRefreshListener listener,
                                         final InverseBindingListener refreshingAttrChanged) {
        view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Either listener may be null, and each is skipped on its own.
                if (listener != null) {
                    listener.onRefresh();
                }
                if (refreshingAttrChanged != null) {
                    refreshingAttrChanged.onChange();
                }
            }
        });
    }
}
