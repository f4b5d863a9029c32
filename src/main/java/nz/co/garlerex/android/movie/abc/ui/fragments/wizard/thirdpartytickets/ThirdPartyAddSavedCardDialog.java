package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import nz.co.garlerex.android.movie.abc.databinding.ThirdPartyAddSavedCardBinding;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/** Asks for a partner card number; the card is checked and, when good, its ticket added and the dialog closed. */
public class ThirdPartyAddSavedCardDialog extends Dialog implements IThirdPartyAddSavedCardViewBinding {

    private final ThirdPartyTicketsViewModel viewModel;

    public ThirdPartyAddSavedCardDialog(Context context, ThirdPartyTicketsViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
        ThirdPartyAddSavedCardBinding binding = ThirdPartyAddSavedCardBinding.inflate(LayoutInflater.from(context));
        binding.setViewBinding(this);
        setContentView(binding.getRoot());
    }

    @Override
    public ObservableField<String> getCardNumberToAdd() {
        return viewModel.currentCard.cardNumber;
    }

    /** A card not saved yet is kept for next time once it has been accepted. */
    @Override
    public boolean getCanRememberCard() {
        return !viewModel.savedCards.contains(viewModel.currentCard.cardNumber.get());
    }

    @Override
    public String getCardType() {
        return viewModel.getCardType();
    }

    @Override
    public ObservableField<Boolean> getHasBeenValidated() {
        return viewModel.currentCard.hasBeenValidated;
    }

    @Override
    public void submit() {
        viewModel.validateCurrentCard(this::dismiss);
    }

    @Override
    public void cancel() {
        dismiss();
    }
}
