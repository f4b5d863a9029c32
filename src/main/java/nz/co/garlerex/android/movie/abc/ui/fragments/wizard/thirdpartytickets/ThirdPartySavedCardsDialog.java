/*
 * Lists the view model's saved cards in a dialog and lets the user pick one or move to adding a
 * new card. Each row is bound to a SavedCardRow that reads its number by position and its checking
 * state from the view model's shared currentCard. A listener on that card's validation state
 * redraws every row. It is attached in onStart and removed in onStop, so a stopped dialog receives
 * no updates. Picking a row sets the current card number, then validates it, and the dialog closes
 * only when the validation succeeds.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.app.Dialog;
import android.content.Context;
import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import nz.co.garlerex.android.movie.abc.databinding.ThirdPartySavedCardBinding;
import nz.co.garlerex.android.movie.abc.databinding.ThirdPartySavedCardsBinding;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/**
 * Offers the saved partner cards: picking one checks it and adds its ticket; "add new" opens the
 * add-a-card dialog instead.
 */
public class ThirdPartySavedCardsDialog extends Dialog implements IThirdPartySavedCardsViewBinding {

    private final ThirdPartyTicketsViewModel viewModel;
    /**
     * Kept so addNew can open the next dialog with the same context.
     */
    private final Context context;
    private final Observable.OnPropertyChangedCallback validationCallback;

    public ThirdPartySavedCardsDialog(Context context, ThirdPartyTicketsViewModel viewModel) {
        super(context);
        this.context = context;
        this.viewModel = viewModel;
        ThirdPartySavedCardsBinding binding = ThirdPartySavedCardsBinding.inflate(LayoutInflater.from(context));
        binding.setViewBinding(this);
        binding.thirdPartySavedCardsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Final so the validation listener below can refresh it.
        final SavedCardAdapter adapter = new SavedCardAdapter();
        binding.thirdPartySavedCardsRecyclerView.setAdapter(adapter);
        // A row shows its card being checked, and the cinema's answer, as the current card changes.
        validationCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only changes to the validation state trigger a redraw. The view model sets the
                // message before setting the state to false, so a refused card's message is
                // already in place when the rows redraw.
                adapter.notifyDataSetChanged();
            }
        };
        setContentView(binding.getRoot());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop; without the removal, the view model would keep calling into a closed
        // dialog.
        viewModel.currentCard.hasBeenValidated.addOnPropertyChangedCallback(validationCallback);
    }

    @Override
    protected void onStop() {
        // Removed before super.onStop.
        viewModel.currentCard.hasBeenValidated.removeOnPropertyChangedCallback(validationCallback);
        super.onStop();
    }

    @Override
    public ObservableField<Boolean> getValidationState() {
        // The dialog's bound layout reads this shared state; null means a card is being checked.
        return viewModel.currentCard.hasBeenValidated;
    }

    @Override
    public String getCardType() {
        return viewModel.getCardType();
    }

    @Override
    public void cancel() {
        dismiss();
    }

    @Override
    public void addNew() {
        // Closes this dialog first, then clears the number so the add-a-card dialog opens empty;
        // both dialogs share the same view model.
        dismiss();
        viewModel.currentCard.cardNumber.set("");
        new ThirdPartyAddSavedCardDialog(context, viewModel).show();
    }

    private class SavedCardRow implements IThirdPartySavedCardViewBinding {
        /**
         * Index into the view model's savedCards, fixed when the row is bound.
         */
        private final int position;

        SavedCardRow(int position) {
            this.position = position;
        }

        @Override
        public String getCardNumber() {
            // Read from the live list each time, so it follows the list's contents at that index.
            return viewModel.savedCards.get(position);
        }

        /** The cinema's answer when this card was the last one checked and was refused. */
        @Override
        public String getValidationMessage() {
            // Only the row whose number matches the current card shows a message; every other row
            // gets null.
            return isCurrentCard() ? viewModel.currentCard.validationMessage.get() : null;
        }

        @Override
        public int getCardPosition() {
            return position;
        }

        @Override
        public Boolean getHasBeenValidated() {
            // Other rows always report FALSE, so only the current card's row can show the checking
            // state (null) or an acceptance.
            return isCurrentCard() ? viewModel.currentCard.hasBeenValidated.get() : Boolean.FALSE;
        }

        private boolean isCurrentCard() {
            // Rows are matched to the current card by comparing the number text.
            return getCardNumber().equals(viewModel.currentCard.cardNumber.get());
        }

        @Override
        public void select() {
            // Must come before validation, because validateCurrentCard reads the card number from
            // currentCard.
            viewModel.currentCard.cardNumber.set(getCardNumber());
            // On a refusal the dialog stays open and the row shows the message; it closes only on
            // success.
            viewModel.validateCurrentCard(ThirdPartySavedCardsDialog.this::dismiss);
        }
    }

    private class SavedCardAdapter extends RecyclerView.Adapter<SavedCardHolder> {
        @Override
        public SavedCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SavedCardHolder(ThirdPartySavedCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(SavedCardHolder holder, int position) {
            // A new row object is bound on each bind, carrying the position it is drawn at.
            holder.binding.setViewBinding(new SavedCardRow(position));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            // Row count follows the saved list, which grows when the view model accepts a new
            // card.
            return viewModel.savedCards.size();
        }
    }

    private static class SavedCardHolder extends RecyclerView.ViewHolder {
        final ThirdPartySavedCardBinding binding;

        SavedCardHolder(ThirdPartySavedCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
