/*
 * Lists the rewards the controller returns, showing each reward's name and formatted price, and
 * hands a tapped reward back to the controller, which stores it and pushes the detail screen.
 * onCreateView applies the orientation from settings before inflating. onViewCreated builds an
 * adapter over the controller's list, sets an empty view and installs the click listener. onResume
 * sets the screen title. The list is read once when the view is created, so it reflects the
 * rewards held at that moment.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting;
import nz.co.garlerex.android.movie.abc.formatting.PricingStructureFormatter;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;

import unnamed.LoyaltyMemberItem;
import javax.inject.Inject;

public class LoyaltyRewardsContentFragment extends VistaContentFragment
{
    public static final String TAG = LoyaltyRewardsContentFragment.class.getSimpleName();

    @Inject
    LoyaltyRewardsController mController;

    @Inject
    CurrencyDisplayFormatting currencyDisplayFormatting;

    @Inject
    PricingStructureFormatter mPricingStructureFormatter;

    @Inject
    private ITitleManager titleManager;

    @Inject
    private RotationManager mRotationManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Orientation is requested before the layout is inflated so the screen follows the
        // configured setting.
        mRotationManager.setRequestedOrientationFromSettings(getActivity());
        return inflater.inflate(R.layout.fragment_loyalty_rewards, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The layout resource is 0 because the overridden getView inflates its own row layout. The
        // controller returns an empty list rather than null when the service has no items, so the
        // adapter always gets a list.
        final ArrayAdapter<LoyaltyMemberItem> adapter = new ArrayAdapter<LoyaltyMemberItem>(getActivity(), 0, mController.getLoyaltyRewards())
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // A recycled row is reused and only a fresh one is inflated; the text views are
                // still looked up on every call, so each row shows the item at its current
                // position.
                if (convertView == null)
                {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_loyalty_member_item, parent, false);
                }

                final TextView name = (TextView) convertView.findViewById(R.id.tv_loyalty_Reward_name);
                name.setText(getItem(position).Name);

                final TextView points = (TextView) convertView.findViewById(R.id.tv_loyalty_Reward_points_required);
                // Uses the same formatter and currency settings as the detail screen, so the list
                // and detail prices read alike.
                points.setText(mPricingStructureFormatter.format(getContext(),
                                                                 currencyDisplayFormatting,
                                                                 getItem(position).PricingStructure));
                return convertView;
            }
        };

        final ListView listView = (ListView) view.findViewById(android.R.id.list);
        View empty = view.findViewById(R.id.empty_loyalty_rewards_text);
        // With zero items, for example when the service holds no member items, the list shows the
        // empty-rewards text instead.
        listView.setEmptyView(empty);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Position indexes the adapter directly because no header views are added to this
                // list.
                mController.showRewardDetails(adapter.getItem(position));
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The title is set on every resume, so it is shown again when the user comes back from the
        // detail screen.
        titleManager.displayTitle(R.string.loyalty_rewards);
    }
}
