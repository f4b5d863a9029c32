/*
 * Shows one ticket type as a RecyclerView row where third-party tickets can be added. The create
 * factory inflates the binding, init fills the injected fields, and each bind builds a fresh
 * tickets model from those services, links its list changes and the row's add event to the
 * Listener, sets the detail text and replays tickets already held in order state. bind must run
 * before the private helpers, because they read the lateinit ticketTracker that it assigns.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.FeeService
import nz.co.garlerex.android.movie.abc.databinding.ListItemThirdPartyTicketRowItemBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ThirdPartyTicketSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.SelectedTickets
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyLoyaltyCardStorageService
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyService
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IWindowTouchEnableService
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.ITicketValidationService
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.utils.formatPriceLabel
import nz.co.garlerex.android.movie.abc.utils.onListChanged
import nz.co.garlerex.android.movie.abc.utils.TicketUtils
import android.support.v7.widget.RecyclerView
import io.reactivex.disposables.Disposable

class ThirdPartyTicketSelectionViewHolder private constructor(val binding: ListItemThirdPartyTicketRowItemBinding, val listener: Listener) : RecyclerView.ViewHolder(binding.root)
{
    companion object
    {
        fun create(parent: ViewGroup, listener: Listener): ThirdPartyTicketSelectionViewHolder
        {
            // attachToParent is false because RecyclerView attaches the row view itself.
            val binding = ListItemThirdPartyTicketRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ThirdPartyTicketSelectionViewHolder(binding, listener)
        }
    }

    @Inject
    lateinit var windowTouchEnableService: IWindowTouchEnableService

    @Inject
    lateinit var thirdPartyLoyaltyCardStorageService: IThirdPartyLoyaltyCardStorageService

    @Inject
    lateinit var seatingData: SeatingData

    @Inject
    lateinit var orderState: OrderState

    @Inject
    lateinit var ticketingSettings: TicketingSettings

    @Inject
    lateinit var loyaltySettings: LoyaltySettings

    @Inject
    lateinit var feeService: FeeService

    @Inject
    lateinit var thirdPartyService: IThirdPartyService

    @Inject
    lateinit var errorPresenter: IErrorPresenter

    @Inject
    lateinit var stringResources: StringResources

    @Inject
    lateinit var ticketValidationService: ITicketValidationService

    @Inject
    lateinit var currencyDisplayFormatting: CurrencyDisplayFormatting

    /**
     * Both callbacks receive the tracker and the tickets model from the bind that was current when
     * the event fired.
     */
    interface Listener
    {
        fun onThirdPartyTicketsChange(ticketTracker: SelectedTickets.TicketTracker, model: ThirdPartyTicketsViewModel)
        fun onAddThirdPartyTicket(ticketTracker: SelectedTickets.TicketTracker, model: ThirdPartyTicketsViewModel)
    }

    /**
     * Assigned on every bind, and read by populateDetails, recoverList and getMaxQuantity.
     */
    private lateinit var ticketTracker: SelectedTickets.TicketTracker

    /**
     * The row model is kept for the holder's whole life, and only its ticketsModel is replaced on
     * each bind.
     */
    private val viewModel = ThirdPartyTicketSelectionRowViewModel()

    private var addSubscription: Disposable? = null


    init
    {
        // Injection runs during construction, so the lateinit services are set before create
        // returns and before any bind reads them.
        Injection.getInjector().injectMembers(this)
    }

    fun bind(ticketTracker: SelectedTickets.TicketTracker)
    {
        // A new model on every bind keeps tickets from a recycled row's earlier type out of this
        // row, and the old model's list callback stays on the old model.
        viewModel.ticketsModel = ThirdPartyTicketsViewModel(orderState, feeService, seatingData, thirdPartyService, errorPresenter, stringResources, ticketValidationService, windowTouchEnableService, thirdPartyLoyaltyCardStorageService, ticketingSettings)
        // Any change to the added tickets reports this bind's tracker and model to the listener.
        viewModel.ticketsModel.addedTickets.onListChanged {
            listener.onThirdPartyTicketsChange(ticketTracker, viewModel.ticketsModel)
        }

        // The row model outlives each bind, so the previous bind's subscription is dropped first.
        addSubscription?.dispose()
        addSubscription = viewModel.addEvent.subscribe {
            listener.onAddThirdPartyTicket(ticketTracker, viewModel.ticketsModel)
        }

        binding.viewModel = viewModel
        binding.thirdPartyView.viewModel = viewModel.ticketsModel

        // This must come before populateDetails and recoverList, because both read the field.
        this.ticketTracker = ticketTracker
        populateDetails()
        // The model gets the tracker before recoverList replays saved tickets into it.
        viewModel.ticketsModel.ticketTracker = ticketTracker
        recoverList()

        // This is true only when the maximum is exactly 0: a maximum of 3 gives false, and so does
        // a negative value.
        viewModel.maxReached.set(getMaxQuantity() == 0)

        // The binding is applied now, not on the next frame, so a recycled row does not briefly
        // show the values from its previous bind.
        binding.executePendingBindings()
    }

    private fun populateDetails()
    {
        val details: DetailRowViewModel = viewModel.detailModel
        val type = ticketTracker.type

        details.title.set(type.Description)
        details.primaryDetail.set(type.formatPriceLabel(stringResources, currencyDisplayFormatting, feeService, orderState.cinemaId.value))
        // The points cost shows only when it is non-null and above 0. For example, a cost of 0
        // fails takeIf and falls through to run, which clears the text so a recycled row keeps no
        // stale points.
        type.LoyaltyPointsCost?.takeIf { it > 0 }?.let {
            details.secondaryDetail.set(stringResources.getString(R.string.list_item_ticket_points_cost, loyaltySettings.getFormattedPoints(it)))
        } ?: run {
            details.secondaryDetail.set(null)
        }
    }

    private fun recoverList()
    {
        // The order's existing tracker is found by TicketTypeCode. If there is none, or it holds
        // no tickets, nothing is added.
        val tickets = orderState.selectedTickets.value.getTicketTracker(ticketTracker.type.TicketTypeCode)

        tickets?.tickets?.forEach { voucher ->
            viewModel.ticketsModel.addTicket(voucher)
        }
    }

    /**
     * TicketUtils derives the limit from the ticketing settings, the order state and this row's
     * tracker.
     */
    private fun getMaxQuantity() = TicketUtils.getMaxTicketSelections(ticketingSettings, orderState, ticketTracker)
}
