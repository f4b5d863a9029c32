package nz.co.garlerex.android.movie.abc.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import nz.co.garlerex.android.movie.abc.BR;

/**
 * Fills a view group with one bound row per entry of a list.
 */
public class ListBindingAdapters {
    /**
     * Replaces the rows of viewGroup by one row of layout newLayout per entry, each bound to its
     * entry as viewModel. The binding calls it when the list or its entries changed, so the same
     * list comes again with new entries.
     */
    public static <T> void setEntries(ViewGroup viewGroup, List<T> oldEntries, int oldLayout, List<T> newEntries,
                                      int newLayout) {
        viewGroup.removeAllViews();
        if (newLayout == 0 || newEntries == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        for (T entry : newEntries) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, newLayout, viewGroup, true);
            binding.setVariable(BR.viewModel, entry);
            binding.executePendingBindings();
        }
    }
}
