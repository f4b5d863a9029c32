/*
 * Drives the change-password screen. init takes a private copy of the stored loyalty member, and
 * changePassword validates the fragment, writes the new password into that copy and starts an
 * update task tagged UPDATE_MEMBER_TASK_TAG. Progress and results come back as
 * UpdateMemberNotification events on the bus. They reach onUpdateMember only while a fragment is
 * attached, because setFragment registers and unregisters the controller with the bus. On success
 * the controller stores the new credentials, navigates away and clears its state with finish.
 */
package nz.co.garlerex.android.movie.abc.feature.signup;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.UpdateMemberNotification;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

import com.squareup.otto.Subscribe;
import com.google.inject.Inject;
import unnamed.LoyaltyMember;
import unnamed.ResultCode;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

public class LoyaltyChangePasswordController {

    /**
     * The Finished state is acted on only for notifications carrying this tag, so other member
     * updates that finish do not trigger a credential save or navigation here.
     */
    private static final int UPDATE_MEMBER_TASK_TAG = 2;

    private final INavigationController   navigationController;
    private final IServiceTaskManager     mServiceTaskManager;
    private final BusInterface            mBus;
    private final LoyaltyMemberStorage    mMemberStorage;

    /**
     * This copy is edited by the fragment and sent to the service. It is null before init and
     * after finish.
     */
    private LoyaltyMember mMemberDetails;

    private LoyaltyChangePasswordFragment mChangePasswordFragment;

    @Inject
    public LoyaltyChangePasswordController(
            final INavigationController navigationController,
            final IServiceTaskManager serviceTaskManager,
            final BusInterface busInterface,
            final LoyaltyMemberStorage memberStorage) {

        this.navigationController = navigationController;
        mServiceTaskManager = serviceTaskManager;
        mBus = busInterface;
        mMemberStorage = memberStorage;
    }

    @Subscribe
    public void onUpdateMember(UpdateMemberNotification notification) {
        if (mChangePasswordFragment != null) {
            switch (notification.getState().state) {
                case Started:
                case Running:
                    mChangePasswordFragment.showProgress();
                    break;
                case Finished:
                    if (notification.getTag() == UPDATE_MEMBER_TASK_TAG) {
                        // The stored user ID is kept, and the stored password becomes the one just
                        // written into the copy.
                        mMemberStorage.storeCredentials(mMemberStorage.getStoredUserID(), mMemberDetails.Password);
                        mChangePasswordFragment.hideProgress(R.string.loyalty_details_save);
                        navigationController.showToast(R.string.loyalty_details_update_success);
                        navigationController.showDefaultPage();
                        // This clears the fragment and the copy. The fragment's next onCreate then
                        // sees null details and calls init again.
                        finish();
                    }
                    break;
                case FailedServerError:
                    mChangePasswordFragment.hideProgress(R.string.loyalty_details_save);
                    navigationController.showCroutonAlert(R.string.change_password_error);
                    break;
                case FailedNetworkError:
                    mChangePasswordFragment.hideProgress(R.string.loyalty_details_save);
                    navigationController.showCroutonAlert(R.string.text_connection_error);
                    break;
                case FailedBadData:
                    mChangePasswordFragment.hideProgress(R.string.loyalty_details_save);
                    // Only the first result's code decides the outcome: OK shows no alert, any
                    // other code shows the error, and an empty list also shows the error.
                    List<ServiceOperation.OperationResult> results = notification.getResults();
                    if (results.size() > 0) {
                        ResultCode resultCode = results.get(0).getResultCode();
                        switch (resultCode) {
                            case OK:
                                break;
                            default:
                                navigationController.showCroutonAlert(R.string.change_password_error);
                                break;
                        }
                    } else {
                        navigationController.showCroutonAlert(R.string.change_password_error);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void init() {
        // Make sure we are just dealing with a single COPY of the member details
        // required for modification!
        String serializedForm = Json.serialize(mMemberStorage.getLoyaltyMember());
        mMemberDetails = Json.parse(serializedForm, LoyaltyMember.class);
    }

    /**
     * Bus registration follows the fragment: registered on a non-null fragment, unregistered on
     * null. The null case also re-enables touch on the main activity.
     */
    public void setFragment(LoyaltyChangePasswordFragment fragment) {
        if (fragment != null) {
            mBus.register(this);
        } else {
            mBus.unregister(this);
            navigationController.getMainActivity().setTouchEnabled(true);
        }
        mChangePasswordFragment = fragment;
    }

    public void finish() {
        mChangePasswordFragment = null;
        mMemberDetails = null;
    }

    /**
     * Requires an attached fragment and a prior init, because both fields are dereferenced here.
     * The fragment reaches this only from its save button or from the keyboard's done action.
     */
    public void changePassword() {
        if (mChangePasswordFragment.validate()) {
            mChangePasswordFragment.loadMemberDetailsInto(mMemberDetails);

            mServiceTaskManager.updateLoyaltyMember(mMemberDetails, false, UPDATE_MEMBER_TASK_TAG);
        }
    }

    public LoyaltyMember getMemberDetails() {
        return mMemberDetails;
    }
}
