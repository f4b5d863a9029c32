/*
 * Runs the ticket selection step of the booking wizard and hands its logic to
 * WizardTicketSelectionPresenter through the WizardTicketSelectionView methods. onCreateView binds
 * the layout. onActivityCreated fills the toolbar, restores the scroll offset, creates or re-finds
 * the child TicketListComponent and attaches the presenter. onResume shows the footer, readies the
 * presenter and registers it on the bus. onPause clears the footer, cancels the order timer and
 * unregisters the presenter. Selection changes in the list go to the presenter, which updates the
 * order state and calls back setTotals, setNextButtonEnabled and the list control methods.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.BookingService;
import nz.co.garlerex.android.movie.abc.appservice.FilmService;
import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager.ICollapsingToolbarFragment;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager.ICollapsingToolbarManagerProvider;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarUtils;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.DetailProviderArguments;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProviderFactory;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProviderFactory.FilmDetailProviderType;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.TicketListComponent;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;
import nz.co.garlerex.android.movie.abc.ui.views.BookingTotalView;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;

import org.jdeferred.Promise;

import com.google.inject.Inject;

/**
 * Contains a list of available tickets for the movie and session the user
 * has selected and enable them to select the quantity of each and see a summary and
 * cost.
 */
public class WizardTicketSelectionFragment extends VistaWizardFragment implements ICollapsingToolbarFragment, IFooter, StatefulProgressButton,
        WizardTicketSelectionView
{
    /**
     * Bundle key under which scrollOffset is saved and restored.
     */
    private static final String SCROLL_OFFSET_KEY = "scrollOffsetKey";
    /**
     * Lets createComponents find the child list fragment again after the fragment is recreated.
     */
    private static final String TAG_TICKET_LIST_FRAGMENT = "tag_Ticket_List_Fragment";

    @Inject
    private BookingService bookingService;

    @Inject
    private FilmService mFilmService;

    @Inject
    private BusInterface mBus;

    @Inject
    private FilmDetailProviderFactory mFilmDetailProviderFactory;

    /**
     * Given this fragment as its view in onActivityCreated, or again in onResume if it has none.
     */
    @Inject
    WizardTicketSelectionPresenter mPresenter;

    @Inject
    private OrderState mOrderState;

    @Inject
    private IComparatorFactory mComparatorFactory;

    @Inject
    private ICollapsingToolbarManagerProvider collapsingToolbarManagerProvider;

    @Inject
    private IFooterActivityManager footerActivityManager;

    @Inject
    private PaymentSettings paymentSettings;

    @Inject
    private ICollapsingToolbarUtils collapsingToolbarUtils;

    @Inject
    private LoyaltyMemberStorage loyaltyMemberStorage;

    /**
     * Footer views assigned in getFooterContent. They stay null until the footer is built, so the
     * methods that use them check for null first.
     */
    private Button mNextButton;

    private Button mLoginButton;

    private ViewGroup footer;

    /**
     * Set in createComponents. reloadTicketList, updateTicketListFilters and the control toggles
     * call it without a null check, so they must not run before onActivityCreated.
     */
    TicketListComponent mTicketListFragment;

    /**
     * First bound by ButterKnife from the fragment layout, then replaced by the footer's total
     * view in getFooterContent.
     */
    @BindView(R.id.total_view)
    BookingTotalView totalView;

    private Unbinder unbinder;

    /**
     * Written to the saved state bundle and read back from it in onActivityCreated.
     */
    private int scrollOffset = 0;

    private OrderTimeout orderTimeout;
    private OrderTimerViewHelper orderTimerHelper;

    private ProgressBar mNextButtonSpinner;

    /**
     * Captured once in onCreate. It picks the toolbar mode and whether scroll state is saved and
     * restored.
     */
    private int currentOrientation;

    private final TicketListAdapter.TicketSelectionChangeListener mTicketSelectionChangeListener = new TicketListAdapter.TicketSelectionChangeListener()
    {
        @Override
        public void onTicketSelectionChanged()
        {
            // The presenter writes the list's current selection into the order state.
            mPresenter.updateSelectedTicketsInOrderState();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        currentOrientation = getResources().getConfiguration().orientation;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_wizard_ticket_selection, container, false);

        // The Unbinder is kept so onDestroyView can release the ButterKnife bindings.
        unbinder = ButterKnife.bind(this, view);

        // Holds the timer text view that resumeTimer passes to OrderTimeout.
        orderTimerHelper = new OrderTimerViewHelper(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        setupCollapsingToolBar();

        if (savedInstanceState != null)
        {
            scrollOffset = savedInstanceState.getInt(SCROLL_OFFSET_KEY);
        }

        createComponents(savedInstanceState);
        // The second argument is true only when a saved wizard state exists and is marked
        // inProgress.
        mPresenter.setView(this, getSavedState() != null && getSavedState().inProgress);
    }

    private void setupCollapsingToolBar()
    {
        // The toolbar is filled only when the film promise resolves. No fail handler is attached,
        // so a failed lookup leaves it unchanged.
        mFilmService.getFilm(mOrderState.getFilmId().getValue()).done(film -> {
            collapsingToolbarUtils.setupCollapsingToolbarWithFilmAndSessionInfo(film,
                    mFilmDetailProviderFactory.getFilmDetailProvider(new DetailProviderArguments(FilmDetailProviderType.BigImagesSessionDetailProvider)),
                    collapsingToolbarManagerProvider.getCollapsingToolbarManagerForCurrentActivity());
        });
    }

    private void resumeTimer()
    {
        // A non-null next button means the footer has been built. Any running timer is cancelled
        // before a new one is resumed, so only one timer drives the text view. The last argument
        // is true when no loyalty member is logged in.
        if (mNextButton != null)
        {
            OrderTimeout.cancelTimer(orderTimeout);
            orderTimeout = OrderTimeout.resumeTimer(getFragmentManager(), mOrderState, paymentSettings, orderTimerHelper.getTimerTextView(), getContext(),
                    !loyaltyMemberStorage.isMemberLoggedIn());
            orderTimerHelper.refreshState(orderTimeout);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        footerActivityManager.displayFooter(getActivity(), this);

        // A presenter that has lost its view is reattached with the flag set to true.
        if (!mPresenter.hasView()) mPresenter.setView(this, true);

        mPresenter.onViewReady();

        // Registration is matched by the unregister in onPause, so the presenter gets bus events
        // only while the fragment is resumed.
        mBus.register(mPresenter);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Clears the footer's child views. mNextButton and mLoginButton still point at the removed
        // views until the footer is built again.
        removeFooter();

        /* we've left the page, so cancel the timer */
        OrderTimeout.cancelTimer(orderTimeout);

        mBus.unregister(mPresenter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putInt(SCROLL_OFFSET_KEY, scrollOffset);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public Promise<State, String, Progress> nextAction()
    {
        // this will set the value of the timer based on settings.
        OrderTimeout.resetTimeoutValue(mOrderState, paymentSettings);
        // The timeout value is reset first, then the base wizard step moves the flow on.
        return super.nextAction();
    }

    private void refreshTotal()
    {
        if (totalView != null)
        {
            // The booking is rebuilt from the order state each time, so the total follows the
            // latest selection.
            Booking booking = bookingService.getBookingFromOrderState();
            totalView.setBooking(booking, true);
        }
    }

    @Override
    protected void createComponents(Bundle savedInstanceState)
    {
        // On first creation a new list fragment is added. After recreation the child fragment
        // manager restores it, so it is looked up by tag instead.
        if (savedInstanceState == null)
        {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            mTicketListFragment = TicketListComponent.newInstance();
            transaction.replace(R.id.vwTickets, mTicketListFragment, TAG_TICKET_LIST_FRAGMENT);
            transaction.commit();
        }
        else
        {
            mTicketListFragment =
                    (TicketListComponent) getChildFragmentManager().findFragmentByTag(TAG_TICKET_LIST_FRAGMENT);
        }

        // The listener is set in both cases, because a restored child fragment does not keep it.
        mTicketListFragment.setTicketSelectionChangeListener(mTicketSelectionChangeListener);
    }

    @Override
    public void commitChanges()
    {
        mPresenter.commitChanges();
    }

    @Override
    public Button getButton()
    {
        return mNextButton;
    }

    @Override
    public ProgressBar getProgressBar()
    {
        return mNextButtonSpinner;
    }

    @Override
    public void setLoginButtonVisibility(int visibility)
    {
        if (mLoginButton != null && mNextButton != null)
        {
            // The -1 values mean MATCH_PARENT. The weight is 0.5 when the login button shows, so
            // the two buttons split the row, and 1 otherwise, so next fills it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1,
                    visibility == View.VISIBLE ? 0.5f : 1f);
            mNextButton.setLayoutParams(params);
            mLoginButton.setVisibility(visibility);
        }
    }

    @Override
    public void reloadTicketList()
    {
        mTicketListFragment.reloadTickets();
    }

    @Override
    public void updateTicketListFilters()
    {
        mTicketListFragment.updateFilters();
    }

    @Override
    public void setNextButtonEnabled()
    {
        // Set the enabled state of the Next button depending on if any tickets are selected
        if (mNextButton != null)
        {
            // For example, one voucher and no other tickets still enables Next, because vouchers
            // are counted.
            mNextButton.setEnabled(mOrderState.getSelectedTickets().getValue().getTotalCountIncludingVouchers() > 0);
        }
    }

    @Override
    public void disableTicketListControls()
    {
        mTicketListFragment.disableControls();
    }

    @Override
    public void enableTicketListControls()
    {
        mTicketListFragment.enableControls();
    }

    @Override
    public void setTotals(int totalTickets, int totalDifferentTickets, double totalAmount)
    {
        if (mTicketListFragment != null)
        {
            mTicketListFragment.setTotals(totalTickets, totalDifferentTickets, totalAmount);
        }

        // The footer total is refreshed even when the list fragment is missing.
        refreshTotal();
    }

    @Override
    public View getFooterContent(LayoutInflater inflater)
    {
        // The footer is inflated with no parent, so its layout params come from where the footer
        // manager places it.
        View footerView = inflater.inflate(R.layout.footer_wizard_next_action_login_social_view, null);

        mNextButton = (Button) footerView.findViewById(R.id.btNextAction);
        mLoginButton = (Button) footerView.findViewById(R.id.btLogin);
        mNextButtonSpinner = (ProgressBar) footerView.findViewById(R.id.pbNextActionSpinner);
        mNextButton.setText(R.string.button_next);
        mLoginButton.setText(R.string.button_login);

        totalView = (BookingTotalView) footerView.findViewById(R.id.total_view);

        // Both calls rely on mNextButton being assigned above: without it the button is not
        // enabled and the timer is not resumed.
        setNextButtonEnabled();

        resumeTimer();

        return footerView;
    }

    @Override
    public void onCreateFooter(ViewGroup footer)
    {
        // Kept so removeFooter can clear this container in onPause.
        this.footer = footer;

        if (mLoginButton != null)
        {
            mLoginButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mPresenter.onLoginButtonTapped();
                }
            });
        }

        if (mNextButton != null)
        {
            mNextButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Goes through this class's nextAction, so the timeout is reset before moving
                    // on.
                    nextAction();
                }
            });
        }
        // Runs after the click listeners are set, so the presenter can adjust login visibility on
        // the new buttons.
        mPresenter.updateLoginButtonState();
    }

    private void removeFooter()
    {
        if (footer != null)
        {
            footer.removeAllViews();
        }
    }

    @Override
    public ToolbarScrollMode getToolbarScrollMode()
    {
        // Landscape shows the toolbar collapsed, and every other orientation shows it expanded.
        return this.currentOrientation == Configuration.ORIENTATION_LANDSCAPE ?
                ToolbarScrollMode.Collapsing_Show_Collapsed :
                ToolbarScrollMode.Collapsing_Show_Expanded;
    }

    @Override
    public boolean saveScrollStateOnPause()
    {
        // Scroll state is saved and restored only in portrait.
        return currentOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public boolean restoreScrollStateOnResume()
    {
        return currentOrientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
