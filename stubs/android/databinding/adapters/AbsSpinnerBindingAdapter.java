// Stands in for android.databinding.adapters.AbsSpinnerBindingAdapter of the data binding adapters
// (com.android.databinding:adapters, not served here); the feedback binding fills a spinner's
// entries from a list with it.
package android.databinding.adapters;

import android.widget.AbsSpinner;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import java.util.List;

public class AbsSpinnerBindingAdapter {

    public static <T> void setEntries(AbsSpinner view, List<T> entries) {
        SpinnerAdapter current = view.getAdapter();
        if (entries == null) {
            view.setAdapter(null);
        } else if (current instanceof ListAdapter && ((ListAdapter<?>) current).list == entries) {
            ((ListAdapter<?>) current).notifyDataSetChanged();
        } else {
            view.setAdapter(new ListAdapter<>(view, entries));
        }
    }

    /** Shows the list itself, so the spinner follows the list's changes. */
    private static final class ListAdapter<T> extends ArrayAdapter<T> {
        final List<T> list;

        ListAdapter(AbsSpinner view, List<T> list) {
            super(view.getContext(), android.R.layout.simple_spinner_item, list);
            this.list = list;
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
    }
}
