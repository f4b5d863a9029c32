package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.models.Session;

/**
 * Tells the user that food can't be brought to the seats of a session and offers to order it for
 * pick-up instead.
 */
public class NotDeliverableHelper {

    private final IContextProvider contextProvider;

    @Inject
    public NotDeliverableHelper(IContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Shows the message over the activity in front; the pick-up button runs {@code pickUp}.
     */
    public void showMessage(Session session, Runnable pickUp) {
        Context context = contextProvider.getActivityContext();
        new AlertDialog.Builder(context)
                .setMessage(R.string.booking_not_deliverable_message)
                .setPositiveButton(R.string.booking_not_deliverable_pick_up, (dialog, which) -> pickUp.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
