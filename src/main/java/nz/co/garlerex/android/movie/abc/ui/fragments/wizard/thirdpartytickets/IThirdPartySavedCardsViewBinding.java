package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/** The saved cards dialog (third_party_saved_cards): disabled while a card is checked (null state). */
public interface IThirdPartySavedCardsViewBinding {

    ObservableField<Boolean> getValidationState();

    String getCardType();

    void cancel();

    void addNew();
}
