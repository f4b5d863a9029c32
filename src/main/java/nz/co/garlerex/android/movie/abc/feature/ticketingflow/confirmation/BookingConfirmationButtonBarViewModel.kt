/*
 * Builds the buttons for the booking confirmation screen's floating bar and routes taps on them to
 * adding food, rating the visit or starting an order. setup stores the booking. It must run before
 * refresh or any tap, because nearly every method reads that booking. Each rebuild clears the
 * button list, disposes the previous tap subscriptions and asks one promise per button type
 * whether to show that button. Buttons are added one by one as those promises resolve. Start-order
 * results, failures and progress changes reach observers through the three subjects.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import com.android.volley.VolleyError
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.IPurchaseFlowAnalyticsHelper
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingIdentifierUtils.BookingConversionException
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.FloatingButtonBarViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IBookingConfirmationButtonBarViewModel.ButtonType
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.NotDeliverableHelper
import nz.co.garlerex.android.movie.abc.utils.Promises
import nz.co.garlerex.android.movie.abc.utils.canAddConcession
import nz.co.garlerex.android.movie.abc.utils.canRateVisit
import nz.co.garlerex.android.movie.abc.utils.canStartMyOrder
import org.jdeferred.DoneCallback
import org.jdeferred.Promise
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.subjects.PublishSubject
import unnamed.UserRating

class BookingConfirmationButtonBarViewModel @Inject constructor(
    private val stringResources: StringResources,
    private val bookingCollectionService: IBookingCollectionService,
    private val ratingSettingsService: IRatingSettingsService,
    private val ratingDataService: IRatingDataService,
    private val uiFlowSettings: UiFlowSettings,
    private val ticketingSettings: TicketingSettings,
    private val navigationController: INavigationController,
    private val notDeliverableHelper: NotDeliverableHelper,
    private val orderStateService: OrderStateService,
    private val purchaseFlowAnalyticsHelper: IPurchaseFlowAnalyticsHelper
) : FloatingButtonBarViewModel(), IBookingConfirmationButtonBarViewModel {

    /**
     * Set only by setup. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var booking: Booking
    override val startMyOrderSucceedEvent: PublishSubject<BookingCollectionStatus> = PublishSubject.create()
    override val actionFailedEvent: PublishSubject<String> = PublishSubject.create()
    /**
     * A BehaviorSubject replays its last emission, so a view that subscribes late still gets the
     * most recent progress change.
     */
    override val activityInProgressEvent: BehaviorSubject<ButtonModel> = BehaviorSubject.create()

    /**
     * Holds the tap subscriptions of the current button set. Each rebuild replaces it with a new
     * instance instead of clearing it.
     */
    private var actionHandlers: CompositeDisposable = CompositeDisposable()

    override fun setup(booking: Booking) {
        this.booking = booking
        setupMenuBarButtons()
    }

    override fun refresh() {
        setupMenuBarButtons()
    }

    internal fun setupMenuBarButtons() {
        buttons.clear()
        clearButtonHandlers()
        // Captures this rebuild's composite. If a visibility promise from an earlier rebuild
        // resolves late, it sees its own composite already disposed and adds no stale button.
        val handlers = actionHandlers

        // each button is added once its visibility check resolves to true
        for (buttonType in ButtonType.values()) {
            // Buttons are appended in the order their checks resolve, which can differ from enum
            // order. A rejected check has no fail callback, so its button is simply left out.
            shouldShowMenuButton(buttonType)
                .then(DoneCallback<Boolean> {
                    if (it && !handlers.isDisposed) {
                        val model = getButtonModel(buttonType)
                        handlers.add(model.tappedEvent.subscribe { buttonTapped(it) })
                        buttons.add(model)
                    }
                })
        }
    }

    private fun shouldShowMenuButton(type: ButtonType): Promise<Boolean, Throwable, Void> {
        val promise: Promise<Boolean, Throwable, Void>
        when (type) {
            ButtonType.START_MY_ORDER -> promise =
                booking.canStartMyOrder(bookingCollectionService, ticketingSettings)
            ButtonType.RATE_VISIT -> promise = booking.canRateVisit(bookingCollectionService, ratingSettingsService)
            ButtonType.ADD_FOOD -> promise = booking.canAddConcession(bookingCollectionService, uiFlowSettings)
            // REFUND always resolves false, so it is never shown, and its tap branch does nothing.
            ButtonType.REFUND -> promise = Promises.resolve(false)
        }
        return promise
    }

    internal fun getButtonModel(type: ButtonType): ButtonModel {
        // Only the rate button gets a label from live data. The others use the enum's fixed
        // string.
        val label = if (type == ButtonType.RATE_VISIT) getRateVisitLabel() else stringResources.getString(type.labelResId)
        return ButtonModel(type.id, label, type.iconResId)
    }

    /**
     * Returns the "rating" label when both stored ratings form a valid UserRating, and the "rate"
     * label otherwise. If no ratings are stored yet, it starts a fetch and shows "rate" for now.
     * The fetch calls refresh when it completes, so this method runs again with the loaded data.
     */
    private fun getRateVisitLabel(): String {
        val ratingExists: Boolean
        try {
            val ratings = UserRating(
                ratingDataService.getExperienceRatingForBooking(booking),
                ratingDataService.getFoodRatingForBooking(booking)
            )
            ratingExists = ratings.isValid
        } catch (e: NoDataAvailableException) {
            // we don't have any ratings for the booking, so we update ratings
            ratingDataService.fetchExperienceRatingsForBooking(booking).then(DoneCallback<UserRating> { refresh() })

            return stringResources.getString(R.string.booking_flow_rate_button_label)
        } catch (e: BookingConversionException) {
            Timber.e(e, "setRateExperienceButtonText")
            return stringResources.getString(R.string.booking_flow_rate_button_label)
        }

        return if (ratingExists) {
            stringResources.getString(R.string.booking_flow_rating_button_label)
        } else {
            stringResources.getString(R.string.booking_flow_rate_button_label)
        }
    }

    private fun clearButtonHandlers() {
        // Disposing ends the old tap subscriptions and flags the old composite, which the
        // isDisposed check depends on. A disposed CompositeDisposable disposes anything added to
        // it, so a new one is required.
        actionHandlers.dispose()
        actionHandlers = CompositeDisposable()
    }

    internal fun buttonTapped(model: ButtonModel) {
        when (model.buttonId) {
            ButtonType.ADD_FOOD.id -> addConcession()
            ButtonType.RATE_VISIT.id -> rateVisit()
            ButtonType.START_MY_ORDER.id -> startMyOrder(model)
            ButtonType.REFUND.id -> {
            }
        }
    }

    private fun addConcession() {
        // Counter-pickup-only mode goes straight to pickup without looking at the session.
        if (uiFlowSettings.getFoodAndDrinkMode() == FoodAndDrinkMode.COUNTERPICKUPONLY) {
            gotoPickupConcession()
        } else {
            val session = booking.getSession(null)
            // A null session or a non-deliverable one both reach the helper, which is given pickup
            // as its follow-on action.
            if (session?.isDeliverable == true) {
                gotoDeliveryConcessionFlow()
            } else {
                notDeliverableHelper.showMessage(session, Runnable { gotoPickupConcession() })
            }
        }
    }

    private fun rateVisit() {
        navigationController.showExperienceRatingPage(booking.vistaBookingId)
    }

    private fun startMyOrder(model: ButtonModel) {
        // Marks the button busy before the request. The always block clears the flag on both
        // success and failure.
        changeActivity(model, true)

        bookingCollectionService.requestStartMyOrder(booking)
            .then(DoneCallback<BookingCollectionStatus> {
                startMyOrderSucceedEvent.onNext(it)
                // Rebuilding after success re-runs canStartMyOrder against the updated booking
                // state, which can hide this button.
                setupMenuBarButtons()
            })
            .fail { error -> propagateError(ButtonType.START_MY_ORDER, error)
            }
            .always { _, _, _ ->
                changeActivity(model, false)
            }
    }

    internal fun gotoPickupConcession() {
        val cinema = booking.cinema
        // Resets order state for this cinema before navigating, so the concession grid opens on a
        // fresh pickup order.
        orderStateService.resetOrderStateForFoodPurchaseFlowPickUp(cinema.id)
        purchaseFlowAnalyticsHelper.trackAddFoodToBooking()
        navigationController.showConcessionGridFromExistingBooking()
    }

    private fun gotoDeliveryConcessionFlow() {
        orderStateService.resetOrderStateForFoodPurchaseFlowExistingBooking(booking)
        purchaseFlowAnalyticsHelper.trackAddFoodToBooking()
        navigationController.showConcessionGridFromExistingBooking()
    }

    internal fun propagateError(type: ButtonType, error: Throwable) {
        val errorMsg: String

        // A network failure gets the generic message whatever the button. For example, a
        // VolleyError classed as FailedNetworkError during start-my-order gives
        // error_generic_message. Any other start-my-order error gives order_failed_start_order.
        if (error is VolleyError && TaskSuccessState.from(error) == TaskSuccessState.FailedNetworkError) {
            errorMsg = stringResources.getString(R.string.error_generic_message)
        } else if (type === ButtonType.START_MY_ORDER) {
            errorMsg = stringResources.getString(R.string.order_failed_start_order)
        } else {
            errorMsg = stringResources.getString(R.string.error_generic_message)
        }

        actionFailedEvent.onNext(errorMsg)
    }

    internal fun changeActivity(model: ButtonModel, inProgress: Boolean) {
        // Updates the model's own flag before emitting it, so observers read the new value from
        // the model they receive.
        model.activityInProgress.set(inProgress)
        activityInProgressEvent.onNext(model)
    }
}
