package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.service.requests.AddConcessionsRequest;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionGridBinding;
import nz.co.garlerex.android.movie.abc.databinding.LayoutFooterContinueBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupActivity;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterHandler;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;
import nz.co.garlerex.android.movie.abc.utils.TabUtils;

import timber.log.Timber;
import unnamed.Concession;

/**
 * The food grid of the purchase flow (CONCESSION_GRID): one tab and grid page per concession tab
 * of the order's cinema. Tapping an item opens the concession popup to add it, tapping its badge
 * opens the last selection of it for editing; the footer's continue moves the flow on.
 */
public class ConcessionPagerFragment extends VistaWizardFragment implements ConcessionGridItemCallback, IFooter, IFooterHandler {

    private static final int REQUEST_CODE_ADD_CONCESSION = 3001;
    private static final int REQUEST_CODE_EDIT_CONCESSION = 3002;

    @Inject
    private IFooterActivityManager footerActivityManager;

    @Inject
    private OrderState orderState;

    @Inject
    private IRestTicketingApi restTicketingApi;

    @Inject
    private ConnectivitySettings connectivitySettings;

    private FragmentConcessionGridBinding binding;
    private ConcessionPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentConcessionGridBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createComponents(savedInstanceState);
    }

    @Override
    protected void createComponents(Bundle savedInstanceState) {
        pagerAdapter = new ConcessionPagerAdapter(getActivity(), this);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerAdapter.updatePage(position);
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The tabs are measured once their titles are in.
        pagerAdapter.populateAdapter().done(result ->
                TabUtils.INSTANCE.adjustTabLayoutBounds(binding.tabLayout, pagerAdapter, getResources().getDisplayMetrics()));
    }

    @Override
    public void onResume() {
        super.onResume();
        footerActivityManager.displayFooter(getActivity(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        footerActivityManager.clearFooter(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The badges and prices of the page shown may have changed in the popup.
        pagerAdapter.updatePage(binding.viewPager.getCurrentItem());
    }

    /** The cinema sells no food, or its food could not be loaded. */
    public void setEmptyText() {
        showEmptyText(R.string.concession_grid_empty);
    }

    /** The cinema's tabs hold no item to order. */
    public void setEmptyPickUpText() {
        showEmptyText(R.string.concession_grid_empty_pickup);
    }

    private void showEmptyText(int textId) {
        if (binding != null) {
            binding.emptyText.setText(textId);
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTextViewBadgeSelected(Selection selection) {
        ConcessionPopupActivity.Companion.startForEditing(selection, true, this, REQUEST_CODE_EDIT_CONCESSION);
    }

    @Override
    public void onConcessionItemSelected(Concession concession, boolean multiOrderMode) {
        ConcessionPopupActivity.Companion.startForAdding(concession, this, REQUEST_CODE_ADD_CONCESSION);
    }

    @Override
    public View getFooterContent(LayoutInflater inflater) {
        LayoutFooterContinueBinding footerBinding = LayoutFooterContinueBinding.inflate(inflater);
        footerBinding.setFooterHandler(this);
        // Food alone (no tickets) needs a chosen item to go on, as the ticket page's Next needs a ticket.
        footerBinding.setIsFooterEnabled(new ObservableBoolean(!orderState.isFoodAndDrinkFlow() || orderState.getSelectedConcessions().anySelected()));
        footerBinding.executePendingBindings();
        return footerBinding.getRoot();
    }

    @Override
    public void onCreateFooter(ViewGroup footer) {
    }

    @Override
    public void onContinue() {
        nextAction();
    }

    /**
     * Puts the chosen food in the server's order in place of what it held (one line per item),
     * for the order's session, and for the booking it is added to, if any.
     */
    @Override
    public void commitChanges() {
        AddConcessionsRequest request = RequestFactory.create(AddConcessionsRequest.class, connectivitySettings);
        request.UserSessionId = orderState.getUserSessionId();
        request.CinemaId = orderState.getSelectedCinemaId();
        request.SessionId = orderState.getTicketingSessionId();
        List<Concession> concessions = new ArrayList<>();
        for (Selection selection : orderState.getSelectedConcessions().getSelections()) {
            for (int i = 0; i < selection.getQuantity(); i++) {
                concessions.add(selection.getConcession());
            }
        }
        request.Concessions = concessions.toArray(new Concession[0]);
        request.ReplaceExistingConcessions = true;
        request.LinkedBookingId = orderState.getLinkedBookingId();
        request.ReturnOrder = true;
        restTicketingApi.addConcessions(request).fail(error -> Timber.e(error, "Adding the food to the order failed"));
    }
}
