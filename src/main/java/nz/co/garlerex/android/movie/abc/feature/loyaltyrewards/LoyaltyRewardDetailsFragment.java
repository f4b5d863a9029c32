/*
 * Shows one loyalty reward in full: its name, description and formatted price, an expiry line when
 * the reward ends within a year, and a homepage button for rewards that are not concessions. The
 * reward comes from LoyaltyRewardsController.getSelectedReward, so showRewardDetails must have
 * stored it before this fragment's view is created. Data flows one way, from the controller into
 * the inflated views, and nothing is written back.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.formatting.PricingStructureFormatter;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.HomeContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;

import unnamed.DateFormatting;
import unnamed.ItemType;
import unnamed.LoyaltyMemberItem;
import javax.inject.Inject;
import org.joda.time.DateTime;

public class LoyaltyRewardDetailsFragment extends VistaContentFragment
{
    public static final String TAG = LoyaltyRewardDetailsFragment.class.getSimpleName();

    @Inject
    private LoyaltyRewardsController mController;

    @Inject
    private PricingStructureFormatter mFormatter;

    @Inject
    private UiFlowSettings uiFlowSettings;

    @Inject
    private CurrencyDisplayFormatting currencyDisplayFormatting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_loyalty_reward_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        final TextView name = (TextView) view.findViewById(R.id.tv_loyalty_reward_name);
        final TextView description = (TextView) view.findViewById(R.id.tv_loyalty_reward_description);
        final TextView expiry = (TextView) view.findViewById(R.id.tv_loyalty_expiry);
        final TextView price = (TextView) view.findViewById(R.id.tv_loyalty_reward_price);

        // Reads the reward that the controller stored just before it pushed this fragment; the
        // fields below are read without a null check.
        final LoyaltyMemberItem member = mController.getSelectedReward();

        name.setText(member.Name);
        description.setText(member.Description);
        price.setText(mFormatter.format(getActivity(), currencyDisplayFormatting, member.PricingStructure));

        // check if we need to show the date control
        final boolean shouldShowEndDate = member.LatestDateAvail != null && !member.LatestDateAvail.isAfter(DateTime.now().plusYears(1));

        // A reward ending in 6 months shows the line, and so does one already past its date, since
        // only dates after one year from now are excluded; a reward ending in 18 months, or with
        // no end date, hides it.
        if (shouldShowEndDate)
        {
            expiry.setVisibility(View.VISIBLE);
            expiry.setText(getString(R.string.you_can_use_this_reward_until_x, DateFormatting.formatDate(getActivity(), member.LatestDateAvail)));
        }
        else
        {
            // GONE, not INVISIBLE, so the hidden line takes no layout space.
            expiry.setVisibility(View.GONE);
        }

        // Non-concession rewards get the shared homepage button set up; concessions have that same
        // layout button hidden instead.
        if (!member.ItemType.equals(ItemType.CONCESSION))
        {
            HomeContentFragment.initHomepageButton(uiFlowSettings, getActivity(), view);
        } else {
            // hide button
            Button buyButton = (Button) view.findViewById(R.id.btn_homepage);
            buyButton.setVisibility(View.GONE);
        }

    }
}
