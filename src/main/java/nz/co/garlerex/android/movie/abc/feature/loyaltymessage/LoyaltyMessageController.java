package nz.co.garlerex.android.movie.abc.feature.loyaltymessage;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;

import unnamed.LoyaltyMessage;
import unnamed.LoyaltyMessageResponse;

/**
 * Opens a loyalty message (from the inbox, a push or a destination page): it becomes the selected
 * message, is marked read if it wasn't, and the member is asked whether to accept its offer; the
 * answer is sent to the loyalty server for the current member.
 */
@Singleton
public class LoyaltyMessageController {
    private final Provider<LoyaltyService> loyaltyService;
    private final Provider<IServiceTaskManager> serviceTaskManager;
    private final Provider<INavigationController> navigationController;
    private LoyaltyMessage selectedMessage;

    @Inject
    public LoyaltyMessageController(Provider<LoyaltyService> loyaltyService,
                                    Provider<IServiceTaskManager> serviceTaskManager,
                                    Provider<INavigationController> navigationController) {
        this.loyaltyService = loyaltyService;
        this.serviceTaskManager = serviceTaskManager;
        this.navigationController = navigationController;
    }

    /**
     * The message last opened; DefaultLoyaltyService marks it read once the server has.
     */
    public LoyaltyMessage getSelectedMessage() {
        return selectedMessage;
    }

    public void showResponseChooser(final LoyaltyMessage message, final TrackingSource trackingSource) {
        selectedMessage = message;
        if (message.MessageReadDate == null) {
            loyaltyService.get().markMessageAsRead(message);
        }

        final Activity activity = navigationController.get().getMainActivity();
        if (activity == null) {
            return;
        }
        navigationController.get().showDialog(new AlertDialog.Builder(activity)
                .setTitle(R.string.holotalk_message_title)
                .setMessage(R.string.loyalty_message_response_prompt)
                .setPositiveButton(R.string.loyalty_message_response_accept, (dialog, which) -> respond(message, true))
                .setNegativeButton(R.string.loyalty_message_response_decline, (dialog, which) -> respond(message, false))
                .create());
    }

    private void respond(LoyaltyMessage message, boolean accept) {
        final LoyaltyMessageResponse response = new LoyaltyMessageResponse();
        response.MessageId = message.MessageId;
        serviceTaskManager.get().respondMemberMessage(loyaltyService.get().getCurrentLoyaltyMember(), accept, response);
    }
}
