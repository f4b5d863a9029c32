/*
 * Holds the reward selected for the detail screen and reads the reward list from LoyaltyService.
 * Both show methods store a reward and then push LoyaltyRewardDetailsFragment, which reads it back
 * through getSelectedReward; the selection stays until the next show call.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;

import unnamed.LoyaltyMemberItem;
import javax.inject.Inject;

public class LoyaltyRewardsController
{
    private final INavigationController navigationController;
    private final LoyaltyService mLoyaltyService;
    private LoyaltyMemberItem mSelectedReward;

    @Inject
    public LoyaltyRewardsController(INavigationController navigationController, LoyaltyService loyaltyService)
    {
        this.navigationController = navigationController;
        this.mLoyaltyService = loyaltyService;
    }

    public List<LoyaltyMemberItem> getLoyaltyRewards()
    {
        // A null result from the service yields an empty list, so callers can iterate without
        // checking.
        return mLoyaltyService.getLoyaltyMemberItems() == null ? Collections.<LoyaltyMemberItem>emptyList() :
                mLoyaltyService.getLoyaltyMemberItems().getLoyaltyRewards();
    }

    public void showRewardDetails(LoyaltyMemberItem item)
    {
        // Stored before the push so the new fragment's onViewCreated finds it.
        mSelectedReward = item;
        navigationController.pushFragment(new LoyaltyRewardDetailsFragment(), LoyaltyRewardDetailsFragment.TAG);
    }

    /**
     * RecognitionID is compared ignoring case, and the first match wins; with no match nothing is
     * pushed and the previous selection is kept.
     */
    public void showRewardDetailsForId(String id)
    {
        final List<LoyaltyMemberItem> rewards = getLoyaltyRewards();

        if(rewards != null)
        {
            for (LoyaltyMemberItem item : rewards)
            {
                if(item.RecognitionID.equalsIgnoreCase(id))
                {
                    showRewardDetails(item);
                    return;
                }
            }
        }
    }

    public LoyaltyMemberItem getSelectedReward()
    {
        return mSelectedReward;
    }
}
