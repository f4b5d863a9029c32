/*
 * Wraps any adapter it is given in a HeaderAdapter that shifts every position up by HEADER_COUNT.
 * Callers must subtract 2 from a selected position to get the entry index, and a selected position
 * below 2 means no entry. Changes reported by the given adapter are relayed through the wrapper so
 * the spinner redraws.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * A spinner whose first two positions come before the entries it is given: position 0 shows the
 * spinner's prompt (nothing chosen yet) and position 1 is a blank divider; neither can be picked
 * from the list. Entry i of the adapter is at position i + 2.
 */
public class AdvancedSpinner extends AppCompatSpinner {
    public static final int HEADER_COUNT = 2;

    public AdvancedSpinner(Context context) {
        super(context);
    }

    public AdvancedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // A null adapter passes through unwrapped and clears the spinner. Any other adapter is
        // wrapped, so getAdapter returns the wrapper rather than the adapter passed in.
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    private class HeaderAdapter extends BaseAdapter {
        private final SpinnerAdapter entries;

        HeaderAdapter(SpinnerAdapter entries) {
            this.entries = entries;
            // Relaying change and invalidation keeps the wrapper's count in step with the entries.
            entries.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            // Example: three entries give a count of 5, and positions 2 to 4 hold entries 0 to 2.
            return entries.getCount() + HEADER_COUNT;
        }

        @Override
        public Object getItem(int position) {
            return position < HEADER_COUNT ? null : entries.getItem(position - HEADER_COUNT);
        }

        @Override
        public long getItemId(int position) {
            // The headers get ids -1 and -2, so the two differ from each other.
            return position < HEADER_COUNT ? -1 - position : entries.getItemId(position - HEADER_COUNT);
        }

        @Override
        public boolean isEnabled(int position) {
            // Disabled positions cannot be picked in the drop-down list.
            return position >= HEADER_COUNT;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // This is false because of the two disabled headers, which makes list views check
            // isEnabled for each position.
            return false;
        }

        @Override
        public int getItemViewType(int position) {
            // IGNORE_ITEM_VIEW_TYPE keeps header views out of recycling. An entry's getView
            // therefore never receives a header TextView as convertView, and headerView can build
            // a fresh one each time.
            return position < HEADER_COUNT ? IGNORE_ITEM_VIEW_TYPE : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < HEADER_COUNT) {
                return headerView(position, parent);
            }
            return entries.getView(position - HEADER_COUNT, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (position < HEADER_COUNT) {
                return headerView(position, parent);
            }
            return entries.getDropDownView(position - HEADER_COUNT, convertView, parent);
        }

        private View headerView(int position, ViewGroup parent) {
            final TextView view = new TextView(parent.getContext());
            // Position 0 shows the prompt, and position 1 is an empty TextView acting as the blank
            // divider.
            view.setText(position == 0 ? getPrompt() : null);
            return view;
        }
    }
}
