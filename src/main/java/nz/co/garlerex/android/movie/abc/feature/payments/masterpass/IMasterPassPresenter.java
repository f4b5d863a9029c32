package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Loads the paired cards into its view and runs a Masterpass payment from a fragment.
 */
public interface IMasterPassPresenter {

    void setView(IMasterPassView view);

    void setupCards();

    void startPayment(Fragment fragment);

    void onResume();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
