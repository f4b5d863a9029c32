/*
 * Builds the rows of a booking confirmation screen and keeps them in step with the start-my-order
 * panel and the menu bar. setup(booking) stores the booking, sets up those two child models and
 * calls prepareRowModels. prepareRowModels uses decideStatus to pick one of five generator lists,
 * runs each generator on the booking and flattens the non-null results into rowModels. Most row
 * models are single injected instances that are set up again on every rebuild. Subscriptions made
 * while building rows live in childEventHandlers, which is replaced on each rebuild. setup must
 * run before refresh, checkForUpdate or prepareRowModels, because they all read the lateinit
 * booking.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.databinding.ObservableBoolean
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.BookingCollectionService
import nz.co.garlerex.android.movie.abc.appservice.BookingService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IBookingConfirmationButtonBarViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IBookingConfirmationButtonBarViewModel.ButtonType
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingConcession
import nz.co.garlerex.android.movie.abc.models.BookingPrepareStatus
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.utils.FILTER_CONCESSION_COMPLETED
import nz.co.garlerex.android.movie.abc.ui.utils.FILTER_CONCESSION_DELIVERY
import nz.co.garlerex.android.movie.abc.ui.utils.FILTER_CONCESSION_PICKUP
import nz.co.garlerex.android.movie.abc.ui.utils.FILTER_CONCESSION_WAITING
import nz.co.garlerex.android.movie.abc.utils.BookingUtils
import nz.co.garlerex.android.movie.abc.utils.hasSameSessionCompareTo
import nz.co.garlerex.android.movie.abc.utils.onChanged
import unnamed.BaseViewModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import android.databinding.ObservableArrayList
import io.reactivex.subjects.PublishSubject
import unnamed.StringUtils2

/**
 * Linked-concession, linked-ticket and concession-detail rows are new instances from
 * Injection.injector on each rebuild. Every other row model comes in through the constructor and
 * is reused.
 */
class BookingConfirmationViewModel
@Inject
constructor(override val startMyOrderViewModel: IBookingInfoStartMyOrderViewModel,
            override val menuBarViewModel: IBookingConfirmationButtonBarViewModel,
            private val prepareStatusViewModel: BookingPrepareStatusViewModel,
            private val cinemaInformationViewModel: CinemaInformationViewModel,
            private val pickupNumberViewModel: PickupViewModel,
            private val primaryInfoViewModel: PrimaryInfoViewModel,
            private val seatInformationViewModel: CinemaUnallocatedSeatsViewModel,
            private val cinemaInformationCollapsedViewModel: CinemaInformationCollapsedViewModel,
            private val bookFeeViewModel: BookingFeeViewModel,
            private val ticketViewModel: TicketsViewModel,
            private val bookingService: BookingService,
            private val ticketingSettings: TicketingSettings,
            private val bookingCollectionService: BookingCollectionService,
            private val errorPresenter: IErrorPresenter,
            private val appSettings: AppSettings,
            private val stringResources: StringResources,
            private val stateMachine: IStateMachine
) : BaseViewModel(), IBookingConfirmationViewModel {

    // Cached id used both to match menu bar progress events and to look up the matching button.
    private val START_MY_ORDER_ID = ButtonType.START_MY_ORDER.id

    // Last progress value pushed to both the panel and the menu bar button. Setting the panel flag
    // fires the onChanged callback registered in init, and this stored value lets that second call
    // return without doing anything.
    private var startMyOrderActivityInProgress = false

    override val isLinkedBooking get() = booking.isLinkedBooking

    override val shouldShowLinkedPurchases: Boolean
        get() = TODO("not implemented")

    // Adds the prepare-status row only while isOrderPreparing holds; otherwise it contributes
    // nothing.
    private val prepareOrderTracking: (Booking) -> Any? = {
        var result: Any? = null
        if (isOrderPreparing(it)) {
            prepareStatusViewModel.setup(it)
            result = prepareStatusViewModel
        }
        result
    }
    // For a booking that is not concession-only and is viewed outside LINKED_BOOKING_DETAIL, lists
    // its linked concession bookings under a section header. It returns a list, which
    // prepareRowModels flattens, or null when there is nothing to add.
    private val prepareLinkedConcession: (Booking) -> Any? = {
        val collection = mutableListOf<Any>()
        if (!it.isConcessionOnlyBooking && stateMachine.getCurrentState() != State.LINKED_BOOKING_DETAIL) {
            val linkedBooking = bookingService.findLinkedBooking(it.vistaBookingId)
            if (linkedBooking.isNotEmpty()) {
                val headerModel = BookingSectionHeadingRowViewModel()
                headerModel.title.set(stringResources.getString(R.string.order_tracking_header_concession_order_section))
                headerModel.showDivider.set(false)
                headerModel.showTopDivider.set(true)
                collection +=  headerModel
            }

            for (booking in linkedBooking){
                // Each linked booking gets its own row model, set up with both the linked booking
                // and the parent booking.
                val model = Injection.injector.getInstance(LinkedConcessionBookingViewModel::class.java)
                model.setup(booking,it)

                collection += model
            }

        }

        if (collection.isEmpty()) {
            null
        } else {
            collection
        }

    }
    // Always contributes the primary info row, so every template that includes it shows it.
    private val preparePrimaryInfo: (Booking) -> Any? = {
        primaryInfoViewModel.setup(it)
        primaryInfoViewModel

    }
    // Seat row for a booking that is neither linked nor delivery-only and has no sessions, or
    // whose getSession(null) session has no seats. For example, such a booking with one session
    // and zero seats gets the row; with two seats it does not.
    private val prepareUnallocedSeats: (Booking) -> Any? = {
        var result: Any? = null
        if (!it.isLinkedBooking && !it.isDeliveryOnlyConcessionBooking && (it.sessions.isEmpty() || it.getSession(null).getSeats().isEmpty())) {
            seatInformationViewModel.setup(it)
            result = seatInformationViewModel
        }
        result

    }
    private val prepareCinemaInfo: (Booking) -> Any? = {
        when {
            // While the order is preparing and the tracker is collapsed, it shows the collapsed
            // card. Its expand event sets the flag and rebuilds, and decideStatus then maps the
            // booking to the expanded template. The subscription sits in childEventHandlers, so
            // the next rebuild disposes it.
            isOrderPreparing(it) && !isOrderTrackerExpanded -> {
                cinemaInformationCollapsedViewModel.setup(it)

                childEventHandlers?.add(cinemaInformationCollapsedViewModel.getExpandEvent().subscribe { _ ->
                    isOrderTrackerExpanded = true
                    prepareRowModels()
                })
                cinemaInformationCollapsedViewModel
            }
            (it.isLinkedBooking || !it.isDeliveryOnlyConcessionBooking)
                    && (it.sessions == null || it.sessions.isEmpty() || it.getSession(null).seats.isEmpty()) -> null
            else -> {
                // Reached when the booking is non-linked and delivery-only, or when its session
                // has seats; otherwise the branch above yields no cinema row.
                cinemaInformationViewModel.setup(it)
                cinemaInformationViewModel
            }
        }
    }
    // Shows the order comment through the heading row's primaryDetail rather than its title.
    private val prepareConcessionComments: (Booking) -> Any? = {
        var comments: Any? = null
        if (!StringUtils2.isEmpty(it.orderComment)) {
            val model = BookingSectionHeadingRowViewModel()
            model.primaryDetail.set(it.orderComment)
            model.showDivider.set(false)
            comments = model
        }
        comments
    }
    // For a concession-only booking that is linked, outside LINKED_BOOKING_DETAIL, it shows the
    // ticket booking fetched by LinkedBookingId.
    private val prepareLinkedTicketModel: (Booking) -> Any? = {
        var result: LinkedTicketBookingViewModel? = null
        if (it.isConcessionOnlyBooking && it.isLinkedBooking && stateMachine.getCurrentState() != State.LINKED_BOOKING_DETAIL) {
            val model = Injection.injector.getInstance(LinkedTicketBookingViewModel::class.java)
            val linked = bookingService.getBookingDetailsForId(it.LinkedBookingId)
            model.setup(linked)
            result = model
        }
        result
    }

    // Null until the first prepareRowModels, which creates it before running any generator, so the
    // ?.add calls in the generators see a live container.
    private var childEventHandlers: CompositeDisposable? = null

    // Tickets row only when the first session is non-null and has at least one ticket.
    private val prepareTicketsModels: (Booking) -> Any? = {
        var result: Any? = null
        if (it.sessions != null && it.sessions.isNotEmpty()) {
            val session = it.sessions[0]
            val tickets = session?.tickets
            if (session != null && tickets != null && tickets.isNotEmpty()) {
                ticketViewModel.setup(it)
                result = ticketViewModel
            }
        }
        result
    }
    // Fee row when bookingFeeCents is non-zero and a cinema is present; a fee of 0 hides it.
    private val PrepareBookingFee: (Booking) -> Any? = {
        var result : BookingFeeViewModel? = null
        if (it.bookingFeeCents != 0 && it.cinema != null) {
            bookFeeViewModel.setup(it)
            result = bookFeeViewModel
        }
        result
    }
    // Runs only when start-my-order is enabled. When the pickup model reports a visibility change,
    // any PickupViewModel rows are removed from rowModels directly, without a full rebuild.
    private val preparePickupNumberModels: (Booking) -> Any? = {
        var result: Any? = null
        if (appSettings.isStartMyOrderEnabled) {
            result = pickupNumberViewModel
            childEventHandlers?.add(pickupNumberViewModel.visibilityChangedEvent.subscribe { _ ->
                rowModels.removeAll {
                    it is PickupViewModel
                }
                result = null
            })

            pickupNumberViewModel.setup(it)
        }
        result
    }
    // Plain separator: a heading row with its title text hidden.
    private val prepareSectionSeperator : (Booking) -> Any? = {
        val model = BookingSectionHeadingRowViewModel()
        model.showTitleText.set(false)
        model
    }
    // While preparing, concessions are split into waiting and already-collected sections;
    // otherwise into delivery and pickup sections.
    private val prepareConcessionModels: (Booking) -> Any? = {
        if (isOrderPreparing(it)) {
            groupConcession(Pair(stringResources.getString(R.string.booking_concession_wait_collection), FILTER_CONCESSION_WAITING),
                    Pair(stringResources.getString(R.string.booking_concession_already_collected), FILTER_CONCESSION_COMPLETED))
        } else {
            groupConcession(Pair(stringResources.getString(R.string.confirmation_order_tracking_header_delivery_section), FILTER_CONCESSION_DELIVERY),
                    Pair(stringResources.getString(R.string.confirmation_order_tracking_header_pickup_section), FILTER_CONCESSION_PICKUP))
        }
    }



    // Template ids returned by decideStatus and mapped to generator lists in viewModelGenerators.
    companion object {
        private val CONCESSION_ONLY_WITH_ORDER_TRACK = 0
        private val CONCESSION_ONLY_WITHOUT_ORDER_TRACK = 1
        private val BOOKING_WITHOUT_ORDER_TRACK = 2
        private val BOOKING_WITH_ORDER_TRACK_EXPANDED = 3
        private val BOOKING_WITH_ORDER_TRACK_NOT_EXPANDED = 4
    }
    
    // True only while refresh is fetching.
    override val refreshing: ObservableBoolean = ObservableBoolean(false)
    // List bound by the view; refilled by prepareRowModels and trimmed by the pickup visibility
    // handler.
    override val rowModels = ObservableArrayList<Any>()
    // Shared failure channel; the start-my-order and menu bar failure subjects are subscribed
    // straight into it.
    override val actionFailedEvent = PublishSubject.create<String>()
    override val needUpdateEvent = PublishSubject.create<Booking>()
    override val refreshedEvent = PublishSubject.create<Booking>()
    // Starts at false so a late subscriber still receives the current updating state.
    override val updatingEvent = BehaviorSubject.createDefault(false)


    // Set to true by the collapsed card's expand event and reset by refresh. Read by decideStatus
    // and prepareCinemaInfo.
    internal var isOrderTrackerExpanded: Boolean = false
    override var loading = ObservableBoolean()
        private set

    // Reading it before either setup overload has run throws UninitializedPropertyAccessException,
    // and that includes isLinkedBooking.
    private lateinit var booking : Booking

    // Wires the child models once: start-my-order success refreshes the menu bar, panel progress
    // is mirrored, and a visibility change rebuilds the rows.
    init {

        startMyOrderViewModel.actionSucceedEvent.subscribe {
            // order is updated, update button bar
            menuBarViewModel.refresh()
        }
        startMyOrderViewModel.activityInProgress.onChanged {
            setStartMyOrderActivityInProgress(startMyOrderViewModel.activityInProgress.get())
        }
        startMyOrderViewModel.actionFailedEvent.subscribe(actionFailedEvent)
        startMyOrderViewModel.visibilityChangedEvent.subscribe {
            prepareRowModels()
        }

        // A start-my-order success reported by the menu bar is passed on to the panel so it can
        // refresh from the result.
        menuBarViewModel.startMyOrderSucceedEvent.subscribe {
            startMyOrderViewModel.refresh(it)
        }

        // Only progress from the start-my-order button is mirrored; progress from other buttons is
        // ignored.
        menuBarViewModel.activityInProgressEvent.subscribe{
            if (START_MY_ORDER_ID == it.buttonId) {
                setStartMyOrderActivityInProgress(it.activityInProgress.get())
            }
        }

        menuBarViewModel.actionFailedEvent.subscribe(actionFailedEvent)
    }

    // Pushes a changed progress value to both the panel and the menu bar button, then records it;
    // an unchanged value does nothing.
    internal fun setStartMyOrderActivityInProgress(startMyOrderActivityInProgress : Boolean){
        if (this.startMyOrderActivityInProgress != startMyOrderActivityInProgress){
            startMyOrderViewModel.activityInProgress.set(startMyOrderActivityInProgress)
            menuBarViewModel.getButton(START_MY_ORDER_ID)?.activityInProgress?.set(startMyOrderActivityInProgress)
            this.startMyOrderActivityInProgress = startMyOrderActivityInProgress
        }
    }

    // Loads the booking asynchronously, and loading stays true until the promise settles. On
    // failure only a fixed message is sent to actionFailedEvent.
    override fun setup(bookingId : String) {
        this.loading.set(true)
        bookingService.getBooking(bookingId).then {
            this.loading.set(false)
            this.setup(it)
            }.fail {
            this.loading.set(false)
            actionFailedEvent.onNext("UNHANDLED EXCEPTION")
            }
    }

    // The booking is stored before the children are set up and the rows are built, because every
    // generator reads this.booking.
    override fun setup(booking: Booking) {
        this.booking = booking
        startMyOrderViewModel.setup(booking)
        menuBarViewModel.setup(booking)
        prepareRowModels()

    }

    override fun start() {
        menuBarViewModel.refresh()
    }

    override fun checkForUpdate() {
        // updatingEvent is cleared in the always block below, so it falls back to false whatever
        // the outcome.
        updatingEvent.onNext(true)
        menuBarViewModel.visible.set(false)

        // The menu bar is hidden while checking and shown again in always, so it returns on
        // failure too. A booking whose session differs asks the host to update. Otherwise
        // refreshedEvent fires if a booking was returned.
        BookingUtils.updateIfNeed(booking, bookingService, ticketingSettings, bookingCollectionService)
                .always { _, booking, _ ->
                    if (booking != null && !this.booking.hasSameSessionCompareTo(booking)) {
                        needUpdateEvent.onNext(booking)
                    } else if (booking != null) {
                        refreshedEvent.onNext(booking)
                    }
                    updatingEvent.onNext(false)
                    menuBarViewModel.visible.set(true)
                }
    }

    // Disposes the previous rebuild's subscriptions first, so expand and visibility handlers tied
    // to replaced rows stop firing. Rows are collected in a separate list and added in one call
    // after the clear. booking.groupConcessions() runs before any generator reads the concessions.
    internal fun prepareRowModels() {
        childEventHandlers?.dispose()
        childEventHandlers = CompositeDisposable()
        rowModels.clear()

        booking.groupConcessions()

        val rows = ObservableArrayList<Any>()
        viewModelGenerators().forEach {
            val row = it.invoke(booking)
            // A generator may return a collection, which is flattened, or a single model; null
            // adds nothing.
            if (row is Collection<*>) {
                rows.addAll(row as Collection<Any>)
            } else if (row != null) {
                rows.add(row)
            }
        }
        rowModels.addAll(rows)

    }
    // For example, two concessions with the same itemId, comment, loyalty cost and price share one
    // detail model that receives both. A filter that matches nothing yields an empty list with no
    // header.
    private fun buildConcessionList(p : Pair<String, (BookingConcession)-> Boolean>): List<Any> {
        // filter, then group concessions with the same item, comment, loyalty cost and price
        val concessions = booking.concessions.filter(p.second)
        val groupedCollection : Map<Int, List<BookingConcession>> = concessions.groupBy {
            "${it.itemId}|${it.comment}|${it.loyaltyPointsCost}|${it.priceInCents}".hashCode()
        }
        val detailViewModels = groupedCollection.map {
            val model = Injection.injector.getInstance(IBookingDetailConcessionViewModel::class.java)
            model.setup(booking, it.value)
            model
        }

        var template : MutableList<Any> = detailViewModels.toMutableList()

        if (template.isNotEmpty()) {
            val headerModel = BookingSectionHeadingRowViewModel()
            headerModel.title.set(p.first)
            headerModel.showDivider.set(false)
            (template as MutableList<Any>).add(0, headerModel)
        }

        return template
    }

    // A separator goes between the two sections only when both are non-empty. For example, two
    // delivery groups and no pickup give a header plus two rows, with no separator.
    internal fun groupConcession(delivery : Pair<String, (BookingConcession)-> Boolean>, pickup : Pair<String, (BookingConcession)-> Boolean>): List<Any> {
        val result : MutableList<Any> = mutableListOf()
        val deliveryConcessionList = buildConcessionList(delivery)
        val pickupConcessionList = buildConcessionList(pickup)
        result.addAll(deliveryConcessionList)
        if (deliveryConcessionList.isNotEmpty() && pickupConcessionList.isNotEmpty()){
            result.add(BookingSectionHeadingRowViewModel().apply {
                this.showTitleText.set(false)
            })
        }
        result.addAll(pickupConcessionList)
        return result

    }

    // Collapses the tracker and re-fetches the booking for its cinema. On failure it rebuilds from
    // the current booking and shows an error. In always, a returned booking is set up and emitted,
    // and the busy flags and menu bar are restored.
    override fun refresh() {
        isOrderTrackerExpanded = false

        updatingEvent.onNext(true)
        refreshing.set(true)
        menuBarViewModel.visible.set(false)

        bookingService.getBooking(booking.vistaBookingId, booking.cinema.id, false)
                .fail {
                    this.setup(booking)
                    errorPresenter.showError(R.string.booking_status_unknown_error)}
                .always { _,booking,_ ->
                    booking?.let {
                        this.setup(it)
                        refreshedEvent.onNext(it)

                    }
                    refreshing.set(false)
                    updatingEvent.onNext(false)
                    menuBarViewModel.visible.set(true)
                }


    }

    // The order of each list is the order of the rows on screen.
    private fun viewModelGenerators() : List<(Booking) -> Any?>
    {

        val templateIndex = decideStatus(booking)

        val template : List< (Booking) -> Any? > = when(templateIndex) {
                    CONCESSION_ONLY_WITH_ORDER_TRACK -> listOf(preparePickupNumberModels, prepareTicketsModels, PrepareBookingFee, prepareOrderTracking, prepareConcessionModels, prepareConcessionComments, preparePrimaryInfo, prepareLinkedTicketModel)
                    CONCESSION_ONLY_WITHOUT_ORDER_TRACK  -> listOf(preparePickupNumberModels, prepareTicketsModels, PrepareBookingFee, prepareConcessionModels, prepareConcessionComments, preparePrimaryInfo, prepareLinkedTicketModel)
                    BOOKING_WITHOUT_ORDER_TRACK          -> listOf( preparePickupNumberModels, prepareCinemaInfo, prepareUnallocedSeats, prepareLinkedTicketModel, prepareTicketsModels, PrepareBookingFee,prepareSectionSeperator, prepareConcessionModels, prepareConcessionComments, prepareLinkedConcession)
                    BOOKING_WITH_ORDER_TRACK_EXPANDED    -> listOf( preparePickupNumberModels, prepareCinemaInfo, prepareUnallocedSeats, prepareLinkedTicketModel, prepareTicketsModels, PrepareBookingFee, prepareSectionSeperator, prepareOrderTracking, prepareConcessionModels, prepareConcessionComments, prepareLinkedConcession)
                    // The collapsed-tracker template leaves out the pickup, seat, ticket, fee and
                    // separator rows.
                    BOOKING_WITH_ORDER_TRACK_NOT_EXPANDED     -> listOf( prepareCinemaInfo, prepareOrderTracking, prepareLinkedTicketModel, prepareConcessionModels, prepareConcessionComments, prepareLinkedConcession)
                    else -> throw IllegalArgumentException("Unsupported type found")
        }

        return template
    }

    // True only when the status is none of UNKNOWN, NOT_STARTED or CANCELLED (null counts as
    // UNKNOWN), the booking is not collected, and it has delivery items. For example, a null
    // status gives false.
    internal fun isOrderPreparing(booking: Booking) : Boolean {
        val prepareStatus = booking.prepareStatus
        return when {
            listOf(BookingPrepareStatus.UNKNOWN,
                    BookingPrepareStatus.NOT_STARTED,
                    BookingPrepareStatus.CANCELLED).contains(prepareStatus ?: BookingPrepareStatus.UNKNOWN) -> false

            isCollected(booking)  -> false
            !(booking.concessionItemsForDelivery.isNotEmpty()) -> false
            else -> true
        }
    }

    // For a linked booking, collection is checked on the booking fetched by LinkedBookingId, not
    // on the one passed in.
    private fun isCollected(booking: Booking):Boolean {
        if (booking.isLinkedBooking) {
            return bookingCollectionService.isCollected(bookingService.getBookingDetailsForId(booking.LinkedBookingId))
        } else {
            return bookingCollectionService.isCollected(booking)
        }

    }

    // Example: a booking that is not concession-only and is preparing gives 4 while collapsed;
    // after expansion the same booking gives 3.
    private fun decideStatus(booking: Booking) : Int
    {
        return if (booking.isConcessionOnlyBooking) {
            if (isOrderPreparing(booking)) {
                CONCESSION_ONLY_WITH_ORDER_TRACK
            } else {
                CONCESSION_ONLY_WITHOUT_ORDER_TRACK
            }

        } else {
            if (this.isOrderPreparing(booking)) {
                if (isOrderTrackerExpanded) {
                   BOOKING_WITH_ORDER_TRACK_EXPANDED
                } else {
                    BOOKING_WITH_ORDER_TRACK_NOT_EXPANDED
                }
            } else {
                BOOKING_WITHOUT_ORDER_TRACK
            }
        }
    }



}
