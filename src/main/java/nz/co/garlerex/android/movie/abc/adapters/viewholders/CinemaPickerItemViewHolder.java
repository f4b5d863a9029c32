/*
 * A cinema picker row: create inflates the data-bound layout and gives the binding a view model
 * that holds the listener, and bind copies a cinema's name and checked state into that model's
 * observable fields. ViewModel.onItemClicked flips the check and reports the bound cinema with its
 * new state, so the adapter must bind a row before it is clicked.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.databinding.ListItemCinemaPickerBinding;
import nz.co.garlerex.android.movie.abc.models.Cinema;

/**
 * A row of the cinema picker: the cinema's name with a check mark. A tap toggles the check and
 * tells the listener.
 */
public class CinemaPickerItemViewHolder extends RecyclerView.ViewHolder {

    public interface Listener {
        void onCinemaChecked(Cinema cinema, boolean checked);
    }

    private final ListItemCinemaPickerBinding binding;
    private final ViewModel viewModel;

    private CinemaPickerItemViewHolder(final ListItemCinemaPickerBinding binding, final Listener listener) {
        super(binding.getRoot());
        this.binding = binding;
        // One view model per holder, kept across binds, so a reused row keeps its listener and
        // only its cinema and fields change.
        this.viewModel = new ViewModel(listener);
        binding.setViewModel(viewModel);
    }

    public static CinemaPickerItemViewHolder create(final ViewGroup parent, final Listener listener) {
        return new CinemaPickerItemViewHolder(
                ListItemCinemaPickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    public void bind(final Cinema cinema, final boolean checked) {
        viewModel.cinema = cinema;
        viewModel.title.set(cinema.getName());
        viewModel.checked.set(checked);
        // Applies the cinema now, so a reused row never shows the previous one.
        binding.executePendingBindings();
    }

    public static class ViewModel {
        public final ObservableField<String> title = new ObservableField<>();
        public final ObservableBoolean checked = new ObservableBoolean();

        private final Listener listener;
        /**
         * Set only by bind, so it stays null until the row is first bound.
         */
        private Cinema cinema;

        ViewModel(final Listener listener) {
            this.listener = listener;
        }

        public void onItemClicked() {
            checked.set(!checked.get());
            // Sends the state after the flip: a row bound unchecked reports true on its first
            // click.
            listener.onCinemaChecked(cinema, checked.get());
        }
    }
}
