package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

/** The remove button of an added ticket row. */
public interface IOnTicketRemoveTap {

    void remove(ThirdPartyTicketModel model);
}
