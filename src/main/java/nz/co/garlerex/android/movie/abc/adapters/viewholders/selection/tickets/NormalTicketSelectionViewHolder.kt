/*
 * Shows one ticket type as a row with a quantity stepper, and reports stepper presses to a
 * listener instead of changing counts itself. create inflates the row binding, and the constructor
 * injects dependencies, wires the view model's increment and decrement events and hands the model
 * to the base class. Each bind stores the ticket tracker, then fills the view model from the
 * ticket type and from the order state's selected tickets. bind must run before any stepper event,
 * because the handlers read the lateinit tracker.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.tickets

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.inject.Inject
import nz.co.garlerex.android.framework.model.SessionTicketType
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.QuantityStepperSelectionViewHolder
import nz.co.garlerex.android.movie.abc.appservice.FeeService
import nz.co.garlerex.android.movie.abc.databinding.SelectionQuantityStepperRowBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.SelectedTickets.TicketTracker
import nz.co.garlerex.android.movie.abc.ui.utils.formatPriceLabel
import nz.co.garlerex.android.movie.abc.utils.TicketUtils

/**
 * Shows the name, price and quantity stepper for a SessionTicketType item in a Session's ticket types list.
 */

class NormalTicketSelectionViewHolder private constructor(
    private val listener: Listener?,
    binding: SelectionQuantityStepperRowBinding
) : QuantityStepperSelectionViewHolder(binding) {

    private val viewModel = QuantityStepperSelectionRowViewModel<Void?>(null)

    private lateinit var ticketTracker: TicketTracker

    @Inject lateinit var orderState: OrderState
    @Inject lateinit var ticketingSettings: TicketingSettings
    @Inject lateinit var loyaltySettings: LoyaltySettings
    @Inject lateinit var feeService: FeeService
    @Inject lateinit var currencyDisplayFormatting: CurrencyDisplayFormatting
    @Inject lateinit var stringResources: StringResources

    init {
        // Injection runs first so the injected fields are set before any bind reads them.
        Injection.getInjector().injectMembers(this)

        // The handlers only notify the listener, so the displayed quantity changes only when the
        // row is bound again.
        viewModel.incrementEvent.subscribe { didIncrementItemQuantity() }
        viewModel.decrementEvent.subscribe { didDecrementItemQuantity() }

        // The base bind expects a model of Any, so the cast is needed; generics are erased at
        // runtime, so it cannot fail.
        @Suppress("UNCHECKED_CAST")
        super.bind(viewModel as QuantityStepperSelectionRowViewModel<Any>)
    }

    fun bind(ticketTracker: TicketTracker) {
        this.ticketTracker = ticketTracker

        populateViewModel()
        binding.executePendingBindings()
    }

    private fun populateViewModel() {
        val ticketType = ticketTracker.getType()
        viewModel.title.set(ticketType.Description)
        viewModel.primaryDetail.set(ticketType.formatPriceLabel(
            stringResources, currencyDisplayFormatting, feeService, orderState.cinemaId.value))

        val loyaltyPointsCost = ticketType.LoyaltyPointsCost
        // A null or zero points cost clears the secondary line, so a reused row does not keep the
        // previous ticket's points text.
        if (loyaltyPointsCost != null && loyaltyPointsCost > 0) {
            val formattedPoints = loyaltySettings.getFormattedPoints(loyaltyPointsCost)
            viewModel.secondaryDetail.set(
                stringResources.getString(R.string.selection_loyaltypoints, formattedPoints))
        } else {
            viewModel.secondaryDetail.set(null)
        }

        // A ticket type code with no selection counts as 0, and that count is written to the
        // tracker before getMaxQuantity receives it.
        val selectedTicket = orderState.selectedTickets.value.getSelectedTickets().get(ticketType.TicketTypeCode)
        val count = selectedTicket?.getTicketCount() ?: 0
        ticketTracker.setTicketCount(count)

        viewModel.quantity.set(count)
        // For example, with a maximum of 4 and a count of 4, the stepper is flagged as full.
        viewModel.maxReached.set(count == getMaxQuantity())
    }

    internal fun didIncrementItemQuantity() {
        val currentQuantity = viewModel.quantity.get()
        val newQuantity = currentQuantity + 1

        // For example, with a maximum of 4, going from 3 to 4 notifies the listener, but a press
        // at 4 does nothing.
        if (newQuantity <= getMaxQuantity()) {
            listener?.ticketQuantityChanged(ticketTracker.getType(), currentQuantity, newQuantity)
        }
    }

    internal fun didDecrementItemQuantity() {
        val currentQuantity = viewModel.quantity.get()

        // Presses at zero are ignored, so the listener is never asked for a negative quantity.
        if (currentQuantity > 0) {
            val newQuantity = currentQuantity - 1
            listener?.ticketQuantityChanged(ticketTracker.getType(), currentQuantity, newQuantity)
        }
    }

    /** Get the max number of quantity allowed to be selected for this ticket type. */
    private fun getMaxQuantity(): Int {
        // The limit is recomputed on every call from the current settings, order state and
        // tracker.
        return TicketUtils.getMaxTicketSelections(ticketingSettings, orderState, ticketTracker)
    }

    interface Listener {
        fun ticketQuantityChanged(ticketType: SessionTicketType, oldQuantity: Int, newQuantity: Int)
    }

    companion object {
        /**
         * Inflating with attachToRoot false leaves the RecyclerView to attach the row; with a null
         * listener, stepper presses are ignored.
         */
        fun create(parent: ViewGroup, listener: Listener?): NormalTicketSelectionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SelectionQuantityStepperRowBinding.inflate(inflater, parent, false)
            return NormalTicketSelectionViewHolder(listener, binding)
        }
    }
}
