/*
 * Shows the details of one booking as a wizard page. It resolves the booking id from the shared
 * display data or from saved state, loads that booking and any linked bookings through the booking
 * service, and binds a confirmation view model whose row list feeds a RecyclerView adapter. View
 * model events for refresh, required update, failure and start-my-order visibility are collected
 * in a CompositeDisposable. That disposable is created in onCreateView and disposed in
 * onDestroyView. updateView builds the collapsing toolbar header for the booking, may play a
 * payment success animation, and then checks whether to show the start-my-order popup. Foreground,
 * state machine and row list listeners are added in onStart and removed in onStop.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import java.util.Date

import nz.co.garlerex.android.movie.abc.ExternalIntentLauncher
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.booking.confirmation.BookingConfirmationAdapter
import nz.co.garlerex.android.movie.abc.alerts.AlertManager
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.appservice.BookingService
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarUtils
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackNavigatorImpl
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPrompt
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptView
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptViewModel
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackService
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ISharingService
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.observables.ListChangerForRecyclerViewAdapter
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.statemachine.StateChangeListener
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.DetailProviderArguments
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProviderFactory
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils
import nz.co.garlerex.android.movie.abc.utils.Foreground
import nz.co.garlerex.android.movie.abc.utils.TickAnimationPaymentSuccessfulUtils
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.abc.utils.canStartMyOrder
import nz.co.garlerex.android.movie.abc.utils.toRx
import nz.co.garlerex.android.movie.abc.utils.viewModelFactory

import org.jdeferred.DoneCallback

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import com.tbruyelle.rxpermissions.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import android.support.v7.app.AlertDialog

/**
 * Acts as a wizard page and as the feedback prompt host, since dismiss, showNextText and
 * hideNegativeButton act on its bottom sheet. It also listens to the state machine and to
 * foreground changes, so it reacts to navigation and to the app coming back to the front.
 */
class BookingInfoFragment : VistaWizardFragment(), FeedbackPrompt, StateChangeListener, Foreground.Listener {
    /**
     * Each service is fetched from the injector when the fragment object is constructed, before
     * onCreate runs.
     */
    private val mBookingService: BookingService = Injection.getInjector().getInstance(BookingService::class.java)
    private val mFeedbackService: FeedbackService = Injection.getInjector().getInstance(FeedbackService::class.java)
    private val analyticsService: IAnalyticsService = Injection.getInjector().getInstance(IAnalyticsService::class.java)
    private val mUiFlowSettings: UiFlowSettings = Injection.getInjector().getInstance(UiFlowSettings::class.java)
    private val mErrorPresenter: IErrorPresenter = Injection.getInjector().getInstance(IErrorPresenter::class.java)
    private val feedbackService: FeedbackService = Injection.getInjector().getInstance(FeedbackService::class.java)
    private val stringResources: StringResources = Injection.getInjector().getInstance(StringResources::class.java)
    private val filmDetailProviderFactory: FilmDetailProviderFactory = Injection.getInjector().getInstance(FilmDetailProviderFactory::class.java)
    private val sharingService: ISharingService = Injection.getInjector().getInstance(ISharingService::class.java)
    private val collapsingToolbarUtils: ICollapsingToolbarUtils = Injection.getInjector().getInstance(ICollapsingToolbarUtils::class.java)

    private val bookingCollectionService: IBookingCollectionService = Injection.getInjector().getInstance(IBookingCollectionService::class.java)
    private val titleManager: ITitleManager = Injection.getInjector().getInstance(ITitleManager::class.java)
    private val bookingDisplayData: IBookingDisplayData = Injection.getInjector().getInstance(IBookingDisplayData::class.java)
    private val stateMachine: IStateMachine = Injection.getInjector().getInstance(IStateMachine::class.java)
    private val ticketingSettings: TicketingSettings = Injection.getInjector().getInstance(TicketingSettings::class.java)
    private val alertManager: AlertManager = Injection.getInjector().getInstance(AlertManager::class.java)
    private val foreground = Injection.getInjector().getInstance(Foreground::class.java)
    private val contextProvider = Injection.getInjector().getInstance(IContextProvider::class.java)

    /**
     * Assigned in onCreate, so any use before onCreate throws.
     */
    private lateinit var bookingConfirmationViewModel: IBookingConfirmationViewModel

    /**
     * Restored from saved state and then overridden by the display data's selected booking when
     * there is one. It must be non-null by the end of onCreateView, where it is dereferenced with
     * !!.
     */
    private var mBookingId: String? = null
    /**
     * Left empty when the state machine is already at LINKED_BOOKING_DETAIL, because no linked
     * lookup is made then.
     */
    private lateinit var mLinkedBookingsIds: Array<String>
    /**
     * Snapshot of the booking being rendered. It is replaced by refreshed or confirmed updated
     * bookings from the view model, and by the selected booking when the state machine starts at
     * BOOKING_DETAIL.
     */
    private lateinit var mBooking: Booking
    private var mSessionId: String? = null
    /**
     * True only when the display data asks for it and the booking's total is above zero cents. For
     * example, a 0-cent booking never gets the tick animation or the feedback sheet, and onStart
     * checks for updates straight away.
     */
    private var mShowPaymentSuccess: Boolean = false
    private lateinit var binding: BookingInfoBinding
    /**
     * Filled lazily by getCollapsingToolbarManager and then kept.
     */
    private var collapsingToolbarManager: ICollapsingToolbarManager? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var feedbackPromptView: FeedbackPromptView

    /**
     * Saved and restored across recreation, so the tick animation plays once for each displayed
     * booking.
     */
    private var isPaymentSuccessAnimationPlayed: Boolean = false
    /**
     * Held so that a newer update alert replaces the previous one instead of stacking on top of
     * it.
     */
    private var updateAlertDialog: AlertDialog? = null
    private lateinit var disposable: CompositeDisposable

    private lateinit var rxPermissions: RxPermissions
    private var startMyOrderDialog: View? = null

    /**
     * Looked up again from the service on every read, unlike mBooking. The options menu and the
     * total view use this one.
     */
    private val booking: Booking?
        get() {
            return mBookingService.getBookingDetailsForId(mBookingId)
        }

    /**
     * Created with the fragment so that listListener, declared further down, wraps this same
     * instance.
     */
    private val adapter = BookingConfirmationAdapter()

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Permission requests are bound to the host activity, which is attached by the time
        // onCreate runs.
        rxPermissions = RxPermissions(activity!!)
        // The view model comes from the shared viewModelFactory through an unchecked cast to
        // Class<ViewModel>. Any failure is rethrown as a RuntimeException naming the interface,
        // because the page cannot work without it.
        bookingConfirmationViewModel = try {
            ViewModelProviders.of(this, viewModelFactory).get(IBookingConfirmationViewModel::class.java as Class<ViewModel>) as IBookingConfirmationViewModel
        } catch (e: Exception) {
            throw RuntimeException("Can not instantiate view model: " + IBookingConfirmationViewModel::class.java.canonicalName)
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Saved state is read first, so the display data's selected booking, checked below, takes
        // priority over the restored id.
        if (savedInstanceState != null) {
            isPaymentSuccessAnimationPlayed = savedInstanceState.getBoolean(IS_PAYMENT_SUCCESS_ANIMATION_PLAYED)
            mBookingId = savedInstanceState.getString(BOOKING_ID_KEY)
        }

        binding = BookingInfoBinding.inflate(inflater, container, false)
        ViewUtils.applyTheme(binding.listSwipeRefreshLayout, context)
        binding.viewModel = bookingConfirmationViewModel
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)

        var bookingId = bookingDisplayData.selectedBooking?.booking?.vistaBookingId
        if (bookingId != null) {
            mBookingId = bookingId
        }

        var linkedBooks: List<Booking> = ArrayList()
        if (stateMachine.currentState != State.LINKED_BOOKING_DETAIL) {
            linkedBooks = mBookingService.findLinkedBooking(mBookingId)
        }

        val linkedIds: MutableList<String> = ArrayList()
        linkedBooks.forEach {
            linkedIds.add(it.vistaBookingId)
        }
        mLinkedBookingsIds = linkedIds.toTypedArray()

        // Loaded once here. The first header render happens later, in onViewStateRestored.
        mBooking = mBookingService.getBookingDetailsForId(mBookingId)
        mSessionId = mBooking.getSession(null)?.sessionId
        mShowPaymentSuccess = bookingDisplayData.shouldShowPaymentSuccess() && mBooking.totalPurchaseValueCents > 0

        disposable = CompositeDisposable()
        // Each emitted row list replaces the adapter's models. The !! assumes the stream never
        // emits null.
        disposable.add(bookingConfirmationViewModel.rowModels.toRx().subscribe { rows ->
            adapter.setModels(rows!!)
        })
        disposable.add(bookingConfirmationViewModel.actionFailedEvent.subscribe { message ->
            mErrorPresenter.showError(message)
        })
        // On a reported newer version, any open alert is dismissed and a new one is shown.
        // mBooking is swapped and the page re-rendered only when the dialog's click listener
        // fires, so the old data stays visible until then.
        disposable.add(bookingConfirmationViewModel.needUpdateEvent.subscribe { booking ->
            updateAlertDialog?.dismiss()
            updateAlertDialog = alertManager.showAlertDialog(contextProvider.activityContext, R.string.booking_detail_update_made,
                    null,
                    DialogInterface.OnClickListener { dialog, which ->
                        mBooking = booking

                        val inflater1 = LayoutInflater.from(contextProvider.activityContext)
                        updateView(inflater1, mBooking)
                    })
        })
        // Unlike updates, refreshed bookings are applied at once, without asking.
        disposable.add(bookingConfirmationViewModel.refreshedEvent.subscribe { booking ->
            mBooking = booking
            val inflater1 = LayoutInflater.from(context)

            updateView(inflater1, mBooking)
        })
        // Only a true visibility event shows the popup; false is ignored here.
        disposable.add(bookingConfirmationViewModel.startMyOrderViewModel.visibilityChangedEvent.subscribe { visible ->
            if (visible) {
                showStartMyOrderPopup(inflater)
            }
        })
        val bookingDetailsActions = binding.bookingDetailsActions
        bookingDetailsActions.setup(bookingConfirmationViewModel.menuBarViewModel)

        // Marks this booking as the one on screen in the shared display data; onDestroy resets it
        // to an empty string.
        bookingDisplayData.setDisplayingBookingId(mBookingId!!)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        // Uses the freshly looked-up booking property rather than the mBooking snapshot.
        binding.bookingTotalView.setBooking(booking, true)
    }

    /**
     * Android calls this after every view creation, including the first one with null state. That
     * makes it the place where the header is built for each new view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        updateView(inflater, mBooking)
    }
    
    /**
     * The update check is skipped here while a payment success is being shown. onBecameForeground
     * still runs it later.
     */
    override fun onStart() {
        super.onStart()
        bookingConfirmationViewModel.start()
        foreground.addListener(this)
        if (!mShowPaymentSuccess) {
            bookingConfirmationViewModel.checkForUpdate()
        }

        stateMachine.addListener(this)
        bookingConfirmationViewModel.rowModels.addOnListChangedCallback(listListener)
    }

    /**
     * The host activity must implement ICollapsingToolbarPresenter, or the cast throws. The first
     * manager found is cached for the rest of the fragment's life.
     */
    fun getCollapsingToolbarManager(): ICollapsingToolbarManager {
        if (collapsingToolbarManager == null) {
            // Looked up from this fragment's own activity only when nothing is cached yet, not from
            // the current one, which may be a later page that has put up its own header.
            collapsingToolbarManager = (activity as ICollapsingToolbarManager.ICollapsingToolbarPresenter).collapsingToolbarManager
        }

        return collapsingToolbarManager!!
    }

    /**
     * Re-renders everything derived from a booking in a fixed order: feedback sheet, view model
     * rows, header, then the success animation or the start-my-order check. It runs on view
     * restore, on refresh, on a confirmed update and on a state machine start, and each run adds
     * one more updatingEvent subscription to disposable.
     */
    private fun updateView(inflater: LayoutInflater, booking: Booking) {
        showFeedbackButtonsIfApplicable()
        bookingConfirmationViewModel.setup(booking)

        // There are four header cases. A linked concession-only booking uses its parent booking,
        // fetched asynchronously. An unlinked concession-only booking uses itself. Any other
        // booking uses a cinema header when it has no sessions, or a film header from its first
        // session.
        if (booking.isConcessionOnlyBooking) {
            /**
             * If Concession booking upcoming page show concession + movie booking details (corresponding to correct parent booking)
             */
            if (booking.isLinkedBooking) {
                // The parent booking is fetched through asRx and the header is set when it
                // arrives. The subscription sits in disposable, so it is dropped if the view is
                // destroyed first.
                disposable.add(
                        {
                            mBookingService.getBooking(booking.LinkedBookingId)
                        }.asRx()
                                .subscribe { linkedBooking ->
                                    collapsingToolbarUtils.setupCollapsingToolbarForConcessionWithBooking(getCollapsingToolbarManager(), linkedBooking)
                                })

            } else {
                collapsingToolbarUtils.setupCollapsingToolbarForConcessionWithBooking(getCollapsingToolbarManager(), booking)
            }
        } else {
            if (null == booking.sessions || booking.sessions.isEmpty()) {
                collapsingToolbarUtils.setupCollapsingToolbarWithCinemaWithBooking(booking.cinema, getCollapsingToolbarManager(), booking)
            } else {
                // Only the first session drives the film header, even when the booking has
                // several.
                val session = booking.sessions[0]
                val film = session.film
                collapsingToolbarUtils.setupCollapsingToolbarWithFilmAndSessionInfoWithBooking(film, filmDetailProviderFactory.getFilmDetailProvider(
                        DetailProviderArguments(FilmDetailProviderFactory.FilmDetailProviderType.BigImagesSessionDetailProvider)),
                        getCollapsingToolbarManager(), booking)
            }
        }

        // The overlay must be a BookingInfoCollapsingToolbarOverlayView, or the cast throws.
        val view = getCollapsingToolbarManager().overlayView as BookingInfoCollapsingToolbarOverlayView
        // Barcode taps are turned off while the view model reports an update in progress.
        disposable.add(bookingConfirmationViewModel.updatingEvent.subscribe { updating ->
            view.barcodeClickable = !updating
        })

        // Play the payment success animation once; otherwise go straight to the start-my-order check.
        if (getCollapsingToolbarManager() != null && mShowPaymentSuccess && !isPaymentSuccessAnimationPlayed) {
            // The start-my-order check waits for the animation callback, so the popup cannot cover
            // the tick. The played flag is set only when the animation completes.
            view.showPaymentSuccessAnimation(object : TickAnimationPaymentSuccessfulUtils.PaymentAnimationCallback {
                override fun onAnimationSuccessful() {
                    isPaymentSuccessAnimationPlayed = true
                    checkToShowStartMyOrderPrompt(inflater)
                }
            })
        } else {
            checkToShowStartMyOrderPrompt(inflater)
        }



    }

    override fun createComponents(savedInstanceState: Bundle) {}

    override fun onNext(fromState: State, action: Action, toState: State) {}

    /**
     * Going back from a linked booking to its parent makes the previously selected booking current
     * again; any other back step clears the selection.
     */
    override fun onBack(fromState: State, toState: State) {
        if (fromState == State.LINKED_BOOKING_DETAIL && toState == State.BOOKING_DETAIL) {
            bookingDisplayData.lastSelectedBooking?.let {
                bookingDisplayData.setSelectedBooking(it.booking.vistaBookingId)
            }
        } else {
            bookingDisplayData.clearSelectedBooking()
        }
    }

    override fun onReset(toState: State) {}

    override fun onStart(flow: StateMachineFlowType, atState: State) {
        // Check if we have a new booking info to display
        if (atState == State.BOOKING_DETAIL) {
            // The !! requires a selected booking whenever the state machine starts at
            // BOOKING_DETAIL; only the booking inside it is null-checked.
            val bookingInfo = bookingDisplayData.selectedBooking!!.booking
            if (null != bookingInfo) {
                mBooking = bookingInfo
                val inflater = LayoutInflater.from(context)
                updateView(inflater, mBooking)
            }
        }
    }

    override fun onHistoryReplaced(vararg history: State?) {}

    /**
     * The sheet appears only after a shown payment success and when the feedback service asks for
     * feedback. The activity's feedback_container is emptied first. dismiss, showNextText and
     * hideNegativeButton act on the sheet and view created here, and they throw if this has not
     * run.
     */
    private fun showFeedbackButtonsIfApplicable() {
        if (mShowPaymentSuccess) {
            if (mFeedbackService.shouldAskForFeedback()) {
                (activity!!.findViewById<View>(R.id.feedback_container) as ViewGroup).removeAllViews()
                feedbackPromptView = FeedbackPromptView(context)
                feedbackPromptView.setViewModel(
                        FeedbackPromptViewModel(
                                stringResources, feedbackService, analyticsService,
                                this, FeedbackNavigatorImpl(activity), null, true)
                )

                bottomSheetDialog = BottomSheetDialog(context!!)
                bottomSheetDialog.setContentView(feedbackPromptView)
                bottomSheetDialog.show()
            }
        }
    }

    override fun dismiss() {
        bottomSheetDialog.dismiss()
    }

    override fun showNextText() {
        feedbackPromptView.showNextText()
    }

    override fun hideNegativeButton() {
        feedbackPromptView.hideNegativeButton()
    }

    /**
     * Share actions are added only when sharing is enabled, the booking is still found, it has the
     * session matching mSessionId, and it is not concession-only.
     */
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        val booking = booking
        if (mUiFlowSettings.isSocialSharingEnabled && booking != null && booking.getSession(mSessionId) != null
                && !booking.isConcessionOnlyBooking) {
            inflater.inflate(R.menu.menu_booking_detail_share_actions, menu)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the popup view if one was kept.
        if (startMyOrderDialog != null) {
            startMyOrderDialog!!.visibility = View.GONE
        }
        // The booking's header goes with the page, and the toolbar of the page's own activity is
        // back to its default; a later page's header in another activity is left alone.
        (getCollapsingToolbarManager().overlayView as? View)?.let { (it.parent as? ViewGroup)?.removeView(it) }
        getCollapsingToolbarManager().setToolbarScrollMode(ToolbarScrollMode.Default)
        // Ends every view model subscription tied to this view; onCreateView creates a new
        // CompositeDisposable for the next view.
        disposable.dispose()
    }

    /**
     * Undoes the registrations made in onStart, in the same set.
     */
    override fun onStop() {
        super.onStop()
        foreground.removeListener(this)
        stateMachine.removeListener(this)
        bookingConfirmationViewModel.rowModels.removeOnListChangedCallback(listListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // An empty id marks that no booking is being displayed.
        bookingDisplayData.setDisplayingBookingId("")
    }

    /**
     * Forwards row list changes to the adapter, but only while it is registered, between onStart
     * and onStop.
     */
    private val listListener = ListChangerForRecyclerViewAdapter<Any?>(this.adapter)

    /**
     * The !! requires the booking to still be found by id. Share and calendar report the item as
     * handled. add_to_my_order returns false, so the event goes on to other handlers. Any other id
     * is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val booking = booking!!
        val session = booking.getSession(mSessionId)
        return when (item.itemId) {
            R.id.booking_details_actions_share -> {
                sharingService.shareBooking(booking, session)
                true
            }
            R.id.booking_details_actions_add_to_calendar -> {
                // The permission request is asynchronous. The menu returns true at once, and the
                // calendar check runs later only if permission is granted.
                rxPermissions
                        .request(Manifest.permission.READ_CALENDAR)
                        .subscribe { granted ->
                            if (granted) {
                                addBookingToCalendar(booking, session)
                            }
                        }

                true
            }
            R.id.booking_details_actions_add_to_my_order -> {
                false
            }
            else -> true
        }

    }

    /**
     * Looks for calendar events whose description contains the booking id and that start at or
     * after the session showtime; any match shows an error instead of opening the calendar. For
     * example, with showtime millis 1000 the query is "description LIKE ? AND dtstart >= 1000"
     * with the argument "%" + id + "%".
     */
    private fun addBookingToCalendar(booking: Booking, session: Session) {
        val film = session.film

        // First check if there isn't already a calendar event
        // with exactly the same booking and session time
        val cr = activity!!.contentResolver
        val calendars = Uri.parse("content://com.android.calendar/events")
        var where = "description LIKE ?"
        val whereArgs = arrayOf("%" + booking.vistaBookingId + "%")
        if (session != null) {
            where += " AND dtstart >= " + session.showtime.millis
        }
        val cursor = cr.query(calendars, null, where, whereArgs, null)
        // The cursor is closed on both branches before anything else happens.
        if (cursor != null && cursor.count > 0) {
            mErrorPresenter.showError(R.string.booking_detail_calendar_exists)
            cursor.close()
        } else {
            cursor?.close()
            launchCalendar(session, film, booking)
        }
    }

    /**
     * Does nothing when any argument is null. The start time is the showtime millis, and the end
     * time is the session end converted through a local date-time to a Date.
     */
    private fun launchCalendar(session: Session?, film: Film?, booking: Booking?) {
        if (session == null || film == null || booking == null) {
            return
        }

        val endTime = session.endTime.toLocalDateTime().toDate()

        ExternalIntentLauncher.launchCalendar(activity, film.title, sharingService.getBookingDetailsTextForEmail(booking, session),
                session.cinema.name, Date(session.showtime.millis), endTime)
    }

    override fun commitChanges() {}

    /**
     * Only the animation flag and the booking id survive recreation; everything else is rebuilt
     * from services in onCreateView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_PAYMENT_SUCCESS_ANIMATION_PLAYED, isPaymentSuccessAnimationPlayed)
        outState.putString(BOOKING_ID_KEY, mBookingId)
        super.onSaveInstanceState(outState)
    }

    /**
     * First asks canStartMyOrder with both flags false and shows the popup if it resolves true.
     * Otherwise it fetches the collection status and shows the popup only when a status exists and
     * has not been dismissed. Both steps are promise callbacks, so the popup can appear after
     * later calls have run.
     */
    private fun checkToShowStartMyOrderPrompt(inflater: LayoutInflater) {
        mBooking.canStartMyOrder(bookingCollectionService, ticketingSettings, false, false)
                .then(DoneCallback {
                    canView ->
                    if (canView!!) {
                        showStartMyOrderPopup(inflater)
                    } else {
                        bookingCollectionService.getCollectionStatus(mBooking)
                                .then(DoneCallback {
                                    collectionStatus ->
                                    if (collectionStatus != null && !collectionStatus.dismissed) {
                                        showStartMyOrderPopup(inflater)
                                    }
                                })
                    }
                })
    }

    /**
     * Shows the popup on the header overlay, bound to the view model's start-my-order model.
     */
    private fun showStartMyOrderPopup(inflater: LayoutInflater) {
        val view = getCollapsingToolbarManager().overlayView as BookingInfoCollapsingToolbarOverlayView
        view.showStartMyOrderPopup(bookingConfirmationViewModel.startMyOrderViewModel)
    }

    override fun displayTitle() {
        // The title comes from the collapsing toolbar manager that the header setup filled in.
        titleManager.displayTitle(getCollapsingToolbarManager().title)
    }

    /**
     * Keys for the saved instance state written in onSaveInstanceState and read in onCreateView.
     */
    companion object {

        val IS_PAYMENT_SUCCESS_ANIMATION_PLAYED = "isPaymentSuccessAnimationPlayed"
        const val BOOKING_ID_KEY = "booking_detail_bookingId"
    }

    /**
     * Every return to the foreground triggers an update check, which may raise the needUpdateEvent
     * alert.
     */
    override fun onBecameForeground() {
        bookingConfirmationViewModel.checkForUpdate()
    }

    override fun onBecameBackground() {}
}
