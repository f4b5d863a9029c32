package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

/** A saved card row (third_party_saved_card); hasBeenValidated is null while this card is checked. */
public interface IThirdPartySavedCardViewBinding {

    String getCardNumber();

    String getValidationMessage();

    int getCardPosition();

    Boolean getHasBeenValidated();

    void select();
}
