/*
 * Two-way binding of a SlidingTopLayout's expanded flag, mapped onto BottomSheetBehavior's
 * expanded and collapsed states. Any state other than expanded reads as false.
 */
package nz.co.garlerex.android.movie.abc.binding;

import android.databinding.InverseBindingListener;
import android.support.design.widget.BottomSheetBehavior;

import nz.co.garlerex.android.movie.abc.ui.views.SlidingTopLayout;

public class SlidingTopLayoutBindings {
    public static boolean getExpanded(SlidingTopLayout view) {
        return view.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public static void setExpanded(SlidingTopLayout view, boolean newValue) {
        // Sets the state only when it differs, so writing back a value just read leaves the layout
        // unchanged.
        int state = newValue ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED;
        if (view.getState() != state) {
            view.setState(state);
        }
    }

    public static void setExpandedChangedListener(final SlidingTopLayout view,
                                                  final SlidingTopLayout.OnStateListener onStateListener,
                                                  final InverseBindingListener inverseBindingListener) {
        view.setOnStateListener(new SlidingTopLayout.OnStateListener() {
            @Override
            public void onStateChanged(int newState) {
                // Intermediate states such as dragging or settling are ignored. Only settled
                // expanded or collapsed states reach the user listener and the inverse binding.
                if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (onStateListener != null) {
                        onStateListener.onStateChanged(newState);
                    }
                    if (inverseBindingListener != null) {
                        inverseBindingListener.onChange();
                    }
                }
            }
        });
    }
}
