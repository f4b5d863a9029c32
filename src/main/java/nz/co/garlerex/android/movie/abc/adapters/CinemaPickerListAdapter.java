/*
 * Splits the given cinemas into favourites and others, then flattens them into one row list of
 * header texts and Cinema objects that backs the RecyclerView. Every setter that changes the
 * groups, the header visibility or a header text rebuilds the rows and redraws the whole list, so
 * these setters can be called in any order. The checked ids live here, not in the rows. Each
 * cinema row is bound with whether its id is checked, and its holder reports taps back through
 * onCinemaChecked, which updates the set and hands the listener a copy.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerItemViewHolder;
import nz.co.garlerex.android.movie.abc.databinding.ListItemPickerHeaderBinding;
import nz.co.garlerex.android.movie.abc.models.Cinema;

/**
 * The cinemas to pick from, each with a check mark: the favourite cinemas first, then the others,
 * each group under its header while headers are visible. The listener hears every change of the
 * checked cinemas.
 */
public class CinemaPickerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CinemaPickerItemViewHolder.Listener {

    public interface IListener {
        /**
         * Receives a read-only copy in check order, so later taps do not change a set the listener
         * has kept.
         */
        void onCinemaCheckedChanged(Set<String> checkedCinemaIds);
    }

    /**
     * Chosen by the row's class in getItemViewType and matched again in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CINEMA = 1;

    private final List<Cinema> favourites = new ArrayList<>();
    private final List<Cinema> others = new ArrayList<>();
    /**
     * A LinkedHashSet keeps the order in which ids were checked and ignores duplicates; setCinemas
     * does not touch it, so it can hold ids of cinemas not shown.
     */
    private final Set<String> checkedIds = new LinkedHashSet<>();

    // The rows in order: header texts (String) and cinemas.
    private final List<Object> rows = new ArrayList<>();

    /**
     * False until set, so no header rows appear before setHeadersVisible(true).
     */
    private boolean headersVisible;
    private String favouritesHeaderText;
    private String othersHeaderText;
    private IListener listener;

    /**
     * Shows [cinemas], those whose ids are in [favouriteIds] first; each group keeps the given
     * order.
     */
    public void setCinemas(final List<Cinema> cinemas, final Collection<String> favouriteIds) {
        favourites.clear();
        others.clear();
        for (Cinema cinema : cinemas) {
            // An id in favouriteIds with no matching cinema is simply ignored.
            if (favouriteIds.contains(cinema.getId())) {
                favourites.add(cinema);
            } else {
                others.add(cinema);
            }
        }
        buildRows();
    }

    public List<String> getCheckedItemIds() {
        // A copy, in check order, so callers can change it without touching the adapter.
        return new ArrayList<>(checkedIds);
    }

    public void setCheckedItemIds(final List<String> checkedItemIds) {
        // Replaces rather than merges; a null list clears every check.
        checkedIds.clear();
        if (checkedItemIds != null) {
            checkedIds.addAll(checkedItemIds);
        }
        // Redraws all rows so the check marks match; the listener is not told.
        notifyDataSetChanged();
    }

    public void setCinemaCheckedListener(final IListener listener) {
        this.listener = listener;
    }

    public void setHeadersVisible(final boolean headersVisible) {
        this.headersVisible = headersVisible;
        buildRows();
    }

    public void setFavouritesHeaderText(final String favouritesHeaderText) {
        this.favouritesHeaderText = favouritesHeaderText;
        buildRows();
    }

    public void setOthersHeaderText(final String othersHeaderText) {
        this.othersHeaderText = othersHeaderText;
        buildRows();
    }

    @Override
    public void onCinemaChecked(final Cinema cinema, final boolean checked) {
        // The row's view model has already flipped its own check; this mirrors it in the set, and
        // adding an id that is already there changes nothing.
        if (checked) {
            checkedIds.add(cinema.getId());
        } else {
            checkedIds.remove(cinema.getId());
        }
        if (listener != null) {
            listener.onCinemaCheckedChanged(Collections.unmodifiableSet(new LinkedHashSet<>(checkedIds)));
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Header texts sit in rows as Strings, so any row that is not a Cinema is a header.
        return rows.get(position) instanceof Cinema ? TYPE_CINEMA : TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == TYPE_CINEMA) {
            return CinemaPickerItemViewHolder.create(parent, this);
        }
        final ListItemPickerHeaderBinding binding = ListItemPickerHeaderBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new HeaderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Object row = rows.get(position);
        // The holder's class matches the view type that getItemViewType gave this position, so the
        // cast of the row is sound.
        if (holder instanceof CinemaPickerItemViewHolder) {
            final Cinema cinema = (Cinema) row;
            ((CinemaPickerItemViewHolder) holder).bind(cinema, checkedIds.contains(cinema.getId()));
        } else {
            final ListItemPickerHeaderBinding binding = ((HeaderViewHolder) holder).binding;
            binding.setTitle((String) row);
            // Applies the title now, so a reused header row never shows its old text.
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * A group's header shows only while headers are visible and the group has cinemas.
     */
    private void buildRows() {
        rows.clear();
        // With headers visible, two favourites and three others, the rows become [favourites text,
        // f1, f2, others text, o1, o2, o3], seven rows; with no favourites, they become [others
        // text, o1, o2, o3].
        if (headersVisible && !favourites.isEmpty()) {
            rows.add(favouritesHeaderText);
        }
        rows.addAll(favourites);
        if (headersVisible && !others.isEmpty()) {
            rows.add(othersHeaderText);
        }
        rows.addAll(others);
        notifyDataSetChanged();
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final ListItemPickerHeaderBinding binding;

        HeaderViewHolder(final ListItemPickerHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
