/*
 * Shows the view model's added tickets in a list and keeps that list in step with it. setViewModel
 * moves a change listener from the old model's addedTickets to the new one's, and any kind of
 * change redraws every row. A row's remove tap calls the current model's removeTicket. That method
 * drops the ticket from addedTickets only after the server removes it, and the listener then
 * refreshes the list.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.content.Context;
import android.databinding.ObservableList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import nz.co.garlerex.android.movie.abc.databinding.ListTicketThirdPartyItemBinding;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartyTicketBinding;

/**
 * The tickets added with partner cards under a ticket type's row: card, price and a remove button
 * for each; it follows the view model's list.
 */
public class ThirdPartyTicketsView extends FrameLayout {

    /**
     * Created with the field so the listener and the constructor can both use it.
     */
    private final TicketAdapter adapter = new TicketAdapter();
    /**
     * Every kind of change leads to a full redraw, so the start and count values are not used.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<ThirdPartyTicketModel>> listChanged =
            new ObservableList.OnListChangedCallback<ObservableList<ThirdPartyTicketModel>>() {
                @Override
                public void onChanged(ObservableList<ThirdPartyTicketModel> sender) {
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<ThirdPartyTicketModel> sender, int start, int count) {
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(ObservableList<ThirdPartyTicketModel> sender, int start, int count) {
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(ObservableList<ThirdPartyTicketModel> sender, int from, int to, int count) {
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<ThirdPartyTicketModel> sender, int start, int count) {
                    adapter.notifyDataSetChanged();
                }
            };

    /**
     * Null until setViewModel is called; the adapter reports no rows meanwhile.
     */
    private ThirdPartyTicketsViewModel viewModel;

    public ThirdPartyTicketsView(Context context) {
        this(context, null);
    }

    public ThirdPartyTicketsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated straight into this view, with the list inside it.
        ThirdPartyTicketBinding binding = ThirdPartyTicketBinding.inflate(LayoutInflater.from(context), this, true);
        binding.thirdPartyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.thirdPartyRecyclerView.setAdapter(adapter);
    }

    public ThirdPartyTicketsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ThirdPartyTicketsViewModel viewModel) {
        // The old model's listener is removed, so that model no longer triggers redraws of this
        // view.
        if (this.viewModel != null) {
            this.viewModel.addedTickets.removeOnListChangedCallback(listChanged);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addedTickets.addOnListChangedCallback(listChanged);
        }
        // Redraws even when the new model is null or is the same one, so the rows always match it.
        adapter.notifyDataSetChanged();
    }

    private class TicketAdapter extends RecyclerView.Adapter<TicketHolder> {
        @Override
        public TicketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ListTicketThirdPartyItemBinding binding = ListTicketThirdPartyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The lambda reads the field at tap time, so taps go to whichever model is currently
            // set.
            binding.setOnTicketRemoveTap(model -> viewModel.removeTicket(model));
            return new TicketHolder(binding);
        }

        @Override
        public void onBindViewHolder(TicketHolder holder, int position) {
            // Rows are only bound when getItemCount is above zero, and that needs a non-null
            // model.
            holder.binding.setModel(viewModel.addedTickets.get(position));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            // A null model means an empty list rather than an error.
            return viewModel == null ? 0 : viewModel.addedTickets.size();
        }
    }

    private static class TicketHolder extends RecyclerView.ViewHolder {
        final ListTicketThirdPartyItemBinding binding;

        TicketHolder(ListTicketThirdPartyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
