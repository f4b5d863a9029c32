package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/** The add-a-card dialog (third_party_add_saved_card). hasBeenValidated is null while the card is checked. */
public interface IThirdPartyAddSavedCardViewBinding {

    ObservableField<String> getCardNumberToAdd();

    boolean getCanRememberCard();

    String getCardType();

    ObservableField<Boolean> getHasBeenValidated();

    void submit();

    void cancel();
}
