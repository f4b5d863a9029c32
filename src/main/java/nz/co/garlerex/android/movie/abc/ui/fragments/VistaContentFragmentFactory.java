package nz.co.garlerex.android.movie.abc.ui.fragments;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessagesContentFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsContentFragment;
import nz.co.garlerex.android.movie.abc.feature.signup.LoyaltyChangePasswordFragment;
import nz.co.garlerex.android.movie.abc.feature.signup.LoyaltyMemberContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.HomeContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;

/**
 * The page of the main screen's content pane for a menu option. Options that open an activity of
 * their own (films, cinemas, food and drink and purchases open the purchase flow; settings its own
 * screen; login the login screen) have no page: null.
 */
public class VistaContentFragmentFactory {

    public VistaContentFragment getFragment(final MenuOption menuOption) {
        switch (menuOption) {
            case Home:
                return new HomeContentFragment();
            case LoyaltyMember:
                return new LoyaltyMemberContentFragment();
            case LoyaltyRewards:
                return new LoyaltyRewardsContentFragment();
            case LoyaltyMessages:
                return new LoyaltyMessagesContentFragment();
            case ChangePassword:
                return new LoyaltyChangePasswordFragment();
            default:
                return null;
        }
    }
}
