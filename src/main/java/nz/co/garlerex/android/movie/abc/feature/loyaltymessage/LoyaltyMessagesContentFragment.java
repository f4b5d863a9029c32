/*
 * Shows the loyalty inbox as a plain list built in code: onCreateView makes the list and its
 * adapter, and onResume refills the adapter from LoyaltyService each time the screen comes back,
 * so read state changed by the message controller shows on return. The adapter is created in
 * onCreateView, which the fragment lifecycle runs before onResume uses it.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltymessage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;

import unnamed.LoyaltyMessage;

/**
 * The loyalty messages inbox: the logged-in member's messages (the anonymous member's otherwise),
 * unread ones in bold. A tap opens the message (LoyaltyMessageController: marked read, offer
 * accepted or declined).
 */
public class LoyaltyMessagesContentFragment extends VistaContentFragment {

    @Inject
    private LoyaltyService loyaltyService;

    @Inject
    private LoyaltyMessageController loyaltyMessageController;

    @Inject
    private ITitleManager titleManager;

    private ArrayAdapter<LoyaltyMessage> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The empty text is stacked over the list in a FrameLayout, and setEmptyView makes
        // ListView hide the list and show that text whenever the adapter holds no rows.
        final FrameLayout root = new FrameLayout(getActivity());
        final ListView list = new ListView(getActivity());
        final TextView empty = new TextView(getActivity());
        empty.setText(R.string.loyalty_messages_empty);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);

        adapter = new ArrayAdapter<LoyaltyMessage>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The stock simple_list_item_1 row is a TextView, so the cast holds; the text is
                // then replaced with MessageText because ArrayAdapter would otherwise show the
                // item's toString().
                final TextView row = (TextView) super.getView(position, convertView, parent);
                final LoyaltyMessage message = getItem(position);
                row.setText(message.MessageText);
                // A null MessageReadDate means unread, so that row is bold; other rows are set
                // back to normal explicitly because recycled row views would otherwise keep an
                // earlier bold style.
                row.setTypeface(null, message.MessageReadDate == null ? Typeface.BOLD : Typeface.NORMAL);
                return row;
            }
        };
        list.setAdapter(adapter);
        // The click position indexes the adapter directly, which holds because no header rows are
        // added to the list.
        list.setOnItemClickListener((parent, view, position, id) ->
                loyaltyMessageController.showResponseChooser(adapter.getItem(position), null));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        titleManager.displayTitle(R.string.menu_loyalty_messages);
        final LoyaltyMessage[] messages = loyaltyService.isMemberLoggedIn()
                ? loyaltyService.getLoyaltyMemberMessages()
                : loyaltyService.getAnonymousMemberMessages();
        // A null array from the service shows the empty text instead of failing, and clearing
        // before addAll keeps repeated resumes from piling up duplicate rows.
        final List<LoyaltyMessage> shown = messages == null ? new ArrayList<>() : Arrays.asList(messages);
        adapter.clear();
        adapter.addAll(shown);
    }
}
