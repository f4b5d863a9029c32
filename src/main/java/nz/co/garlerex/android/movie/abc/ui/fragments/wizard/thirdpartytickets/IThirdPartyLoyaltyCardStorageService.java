package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import com.google.inject.ImplementedBy;

import java.util.List;

/** The partner cards the user has used for tickets on this device, oldest first. */
@ImplementedBy(ThirdPartyLoyaltyCardStorageService.class)
public interface IThirdPartyLoyaltyCardStorageService {

    List<String> getSavedCards();

    void saveCard(String cardNumber);
}
