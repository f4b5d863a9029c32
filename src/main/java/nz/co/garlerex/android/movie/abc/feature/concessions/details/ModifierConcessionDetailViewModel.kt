/*
 * Builds the detail screen for a concession item with modifiers: it turns each modifier group into
 * a heading row plus radio, checkbox or quantity-stepper rows, and keeps a ModifierSelection of
 * per-modifier quantities. Every row's increment and decrement events go to two handlers, which
 * update the selection and the row's own state, then recompute the footer's points, price and
 * saving and refresh the bottom button. localModelsMap indexes the rows by group so that
 * group-wide changes, such as radio exclusivity and the maximum-reached flag, can reach sibling
 * rows. The map is rebuilt whenever the rows are repopulated.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.details

import com.google.inject.Inject
import unnamed.Concession
import unnamed.ConcessionItem
import unnamed.ConcessionModifier
import unnamed.ConcessionModifierGroup as ModifierGroup
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionUtils
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.normal.ConcessionCommitPromptModel
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection
import nz.co.garlerex.android.movie.abc.feature.selection.CheckBoxSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowType
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.RadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.ui.utils.formatPriceLabel
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils
import java.util.HashMap

class ModifierConcessionDetailViewModel @Inject constructor(
        orderState: OrderState,
        concessionsService: IConcessionsService,
        selectedConcessions: SelectedConcessions,
        stringResources: StringResources,
        currencyDisplayFormatting: CurrencyDisplayFormatting,
        cdnUrlFactory: ICdnUrlFactory,
        loyaltyService: LoyaltyService,
        loyaltySettings: LoyaltySettings,
        bus: BusInterface
) : ConcessionDetailViewModel<ModifierSelection>(orderState, concessionsService, selectedConcessions, stringResources,
        currencyDisplayFormatting, cdnUrlFactory, loyaltyService, loyaltySettings, bus), IModifierConcessionDetailViewModel {

    /**
     * Maps a group Id to that group's rows, keyed by modifier Id, plus its heading under the key
     * "sectionHeading". It is filled only through storeLocal.
     */
    private val localModelsMap = HashMap<String, HashMap<String, IDetailRowViewModel>>()

    override fun createSelection(item: Concession): ModifierSelection {
        // A new selection starts at a quantity of one of the base item.
        return ModifierSelection(item, 1)
    }

    override fun populateRowModels() {
        // The inherited rows are populated first. The map is then cleared so that it only points
        // at rows built in this pass. The cast throws if the concession is not a ConcessionItem.
        super.populateRowModels()

        localModelsMap.clear()
        (concession as ConcessionItem).ModifierGroups?.let {
            it.forEach { appendRowModelsToRowModelList(it) }
        }
    }

    override fun updateSelectionTotal() {
        // total points
        val baseItem = selection.concession
        // Points apply only when a member is logged in and the base item has recognition.
        // Otherwise the points label is set to an empty string.
        val isRedeemable = loyaltyService.isMemberLoggedIn && baseItem.hasRecognition()
        // For example, a quantity of 2 at 150 points each gives 300 points.
        var totalPoints = if (isRedeemable) (selection.quantity * baseItem.recognitionPointsCost).toDouble() else 0.0
        footerModel.totalPointsPrice.set(if (totalPoints > 0) loyaltySettings.getFormattedPoints(totalPoints) + stringResources.getString(R.string.concession_detail_points_suffix) else "")

        // total price
        var paidQuantity =
                if (isRedeemable && baseItem.recognitionPointsCost == 0.0) selection.quantity - preparePromptModel().redeemQuantity
                else selection.quantity
        // When the item is redeemable at zero points cost, redeemed units are not charged for the
        // base price, but modifiers are still charged on every unit. For example, a quantity of 3
        // with 1 redeemed, a base price of 500 and modifiers of 100 gives 500*2 + 100*3 = 1300
        // cents.
        var totalPriceCents = (selection.priceInCentsForBaseItem * paidQuantity + (selection.priceInCentsForModifiers * selection.quantity))
        var totalPriceLabel = currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, totalPriceCents)
        footerModel.totalPrice.set(totalPriceLabel)

        // total saving
        var totalSavingCents = selection.retailPriceInCents * paidQuantity - totalPriceCents
        // Saving is the retail price for the paid units minus the actual total. For example, a
        // retail price of 700 with 2 paid units and a total of 1300 gives 100. Zero or negative
        // savings set the label to null, which hides it.
        var totalSavingLabel = if (totalSavingCents > 0) {
            stringResources.getString(R.string.concession_detail_you_save_prefix) + " " + currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, totalSavingCents)
        } else null
        footerModel.totalSaving.set(totalSavingLabel)
    }

    override fun preparePromptModel(): ConcessionCommitPromptModel {
        val pointsRemaining = calculateRemainingPoints()
        val wantedRedeemQuantity = calculateWantedRedeemQuantity()
        val pointsCostPerSelection = selection.concession.recognitionPointsCost
        // Caps how many units the member's remaining points can cover. For example, 450 points
        // left at 200 per unit gives floor(2.25) = 2.
        val maxBufferedRedeems = Math.floor(pointsRemaining / pointsCostPerSelection).toInt()
        // The cap is applied only when the points cost is positive. Otherwise the wanted quantity
        // passes through unchanged. Continuing the example, wanting 3 gives 2 redeemed units and
        // buffPoints of 400.
        val limitedRedeemQuantity = if (selection.concession.recognitionPointsCost > 0) Math.min(wantedRedeemQuantity, maxBufferedRedeems) else wantedRedeemQuantity
        val buffPoints = (limitedRedeemQuantity * selection.concession.recognitionPointsCost).toDouble()

        return ConcessionCommitPromptModel(
                stringResources,
                loyaltySettings,
                selection.concession,
                pointsRemaining,
                buffPoints,
                selection.quantity,
                limitedRedeemQuantity
        )
    }

    override fun isSelectionValid(): Boolean {
        // When adding (including when editParams is null), or when the quantity is nonzero, the
        // selection needs a positive quantity and modifiers that pass validation. When editing
        // with a quantity of zero, it is always valid.
        return if (editParams?.isAddMode ?: true || selection.quantity != 0)
            selection.quantity > 0 && ConcessionUtils.validateModifierSelection(selection)
        else true
    }

    private fun appendRowModelsToRowModelList(group: ModifierGroup) {

        // heading
        appendSectionHeadingToRowModelList(group)

        // items
        val maximumQuantity = group.MaximumQuantity ?: 0
        // A MaximumQuantity of 1 gives radio rows. A description containing "remove"
        // (case-insensitive) gives checkboxes. Anything else gives steppers. Radio takes
        // precedence over "remove", and a null maximum counts as 0, so it is not single-select.
        val isSingleSelect = maximumQuantity == 1
        val isRemoveGroup = group.Description?.contains("remove", true) ?: false
        group.Modifiers?.forEach {
            if (isSingleSelect) appendRadioSelectionAlternateItemToRowModelList(group, it)
            else if (isRemoveGroup) appendCheckboxSelectionAlternateItemToRowModelList(group, it)
            else appendQuantitySelectionAlternateItemToRowModelList(group, it)
        }
    }

    private fun appendSectionHeadingToRowModelList(group: ModifierGroup) {
        val rowModel = SectionHeadingRowViewModel()
        rowModel.title.set(group.Description)
        val maximumQuantity = group.MaximumQuantity ?: 0
        // A positive minimum with a maximum of 1 shows the mandatory text. A positive minimum with
        // any other maximum shows the minimum text with the count. A minimum of 0 leaves the
        // detail unset.
        if (group.MinimumQuantity > 0 && maximumQuantity == 1) {
            val requirementText = stringResources.getString(R.string.concession_modifier_rule_mandatory)
            rowModel.primaryDetail.set(requirementText)
        } else if (group.MinimumQuantity > 0) {
            val requirementText = stringResources.getString(R.string.concession_modifier_rule_minimum, group.MinimumQuantity)
            rowModel.primaryDetail.set(requirementText)
        }

        // The heading is stored in the group map, but the group-wide loops only act on radio and
        // stepper rows, so they skip it.
        storeLocal(group.Id, "sectionHeading", rowModel)
        rowModels.add(rowModel)
    }

    private fun appendRadioSelectionAlternateItemToRowModelList(group: ModifierGroup, item: ConcessionModifier) {
        // The initial state comes from the existing selection, so quantities chosen earlier show
        // again when the rows are rebuilt.
        val quantity = selection.getQuantity(group.Id, item.Id)

        // ModifierHolder becomes the row's target, so the event handlers can recover the group and
        // the modifier.
        val rowModel = RadioSelectionRowViewModel(ModifierHolder(group, item))
        rowModel.title.set(item.Description)
        rowModel.selected.set(quantity > 0)
        rowModel.primaryDetail.set(item.formatPriceLabel(stringResources, currencyDisplayFormatting, orderState.cinemaId.value))

        // The subscriptions are kept in rowEventHandlers rather than dropped.
        rowEventHandlers.add(rowModel.incrementEvent.subscribe { didIncrementAlternateItemQuantity(it) })
        rowEventHandlers.add(rowModel.decrementEvent.subscribe { didDecrementAlternateItemQuantity(it) })

        storeLocal(group.Id, item.Id, rowModel)
        rowModels += rowModel
    }

    private fun appendCheckboxSelectionAlternateItemToRowModelList(group: ModifierGroup, item: ConcessionModifier) {
        val quantity = selection.getQuantity(group.Id, item.Id)

        // Checkbox rows only toggle between quantities 0 and 1.
        val rowModel = CheckBoxSelectionRowViewModel(ModifierHolder(group, item))
        rowModel.title.set(item.Description)
        rowModel.selected.set(quantity > 0)
        rowModel.primaryDetail.set(item.formatPriceLabel(stringResources, currencyDisplayFormatting, orderState.cinemaId.value))

        rowEventHandlers.add(rowModel.incrementEvent.subscribe { didIncrementAlternateItemQuantity(it) })
        rowEventHandlers.add(rowModel.decrementEvent.subscribe { didDecrementAlternateItemQuantity(it) })

        storeLocal(group.Id, item.Id, rowModel)
        rowModels += rowModel
    }

    private fun appendQuantitySelectionAlternateItemToRowModelList(group: ModifierGroup, item: ConcessionModifier) {
        val quantity = selection.getQuantity(group.Id, item.Id)

        val rowModel = QuantityStepperSelectionRowViewModel(ModifierHolder(group, item))
        // Marks this stepper as a modifier row rather than the base item's own quantity.
        rowModel.isParentSelection.set(false)
        rowModel.title.set(item.Description)
        rowModel.quantity.set(quantity)
        rowModel.primaryDetail.set(item.formatPriceLabel(stringResources, currencyDisplayFormatting, orderState.cinemaId.value))

        rowEventHandlers.add(rowModel.incrementEvent.subscribe { didIncrementAlternateItemQuantity(it) })
        rowEventHandlers.add(rowModel.decrementEvent.subscribe { didDecrementAlternateItemQuantity(it) })

        storeLocal(group.Id, item.Id, rowModel)
        rowModels += rowModel
    }

    private fun didIncrementAlternateItemQuantity(calleeRowModel: IDetailRowViewModel) {
        // Destructuring relies on the data class component functions of ModifierHolder.
        val (group, alternateItem) = calleeRowModel.extractTarget<ModifierHolder>()

        when (calleeRowModel.rowType) {
            DetailRowType.QUANTITY_STEPPER_SELECTION -> {
                val alternateItemRowModel = calleeRowModel as IQuantityStepperSelectionRowViewModel<*>
                // The limit is checked against the whole group's total plus one, not against this
                // modifier alone. For example, with a maximum of 3 and a group total of 3, the
                // increment is refused, but maxReached is still refreshed.
                val canIncrement = group.validateMaximumQuantity(selection.getQuantity(group.Id) + 1)
                if (canIncrement) {
                    val quantity = selection.getQuantity(group.Id, alternateItem.Id)
                    selection.setQuantity(group.Id, alternateItem.Id, quantity + 1)
                    alternateItemRowModel.quantity.set(quantity + 1)
                }
                updateQuantitySelectGroup(group)
            }
            DetailRowType.RADIO_SELECTION -> {
                // Selecting a radio row also deselects every other radio row in the group and
                // zeroes their quantities.
                updateSelectionsForSingleSelectGroup(group, alternateItem)
            }
            DetailRowType.CHECKBOX_SELECTION -> {
                (calleeRowModel as ICheckBoxSelectionRowViewModel<*>).selected.set(true)
                selection.setQuantity(group.Id, alternateItem.Id, 1)
            }
            else -> {
            }
        }

        // Totals and the button are recomputed after every event, including for row types that no
        // branch handles.
        updateSelectionTotal()
        updateBottomButton()
    }

    private fun didDecrementAlternateItemQuantity(calleeRowModel: IDetailRowViewModel) {
        val (group, alternateItem) = calleeRowModel.extractTarget<ModifierHolder>()

        when (calleeRowModel.rowType) {
            DetailRowType.QUANTITY_STEPPER_SELECTION -> {
                val alternateItemRowModel = calleeRowModel as IQuantityStepperSelectionRowViewModel<*>
                val quantity = selection.getQuantity(group.Id, alternateItem.Id)
                // The quantity never drops below zero. A decrement at zero only refreshes the
                // group's maxReached flag.
                if (quantity > 0) {
                    selection.setQuantity(group.Id, alternateItem.Id, quantity - 1)
                    alternateItemRowModel.quantity.set(quantity - 1)
                }
                updateQuantitySelectGroup(group)
            }
            // Radio rows have no decrement branch, so a radio choice only changes when a sibling
            // is picked.
            DetailRowType.CHECKBOX_SELECTION -> {
                (calleeRowModel as ICheckBoxSelectionRowViewModel<*>).selected.set(false)
                selection.setQuantity(group.Id, alternateItem.Id, 0)
            }
            else -> {
            }
        }

        updateSelectionTotal()
        updateBottomButton()
    }

    private fun updateQuantitySelectGroup(group: ModifierGroup) {
        // True when one more unit in the group would exceed its maximum. The same flag is pushed
        // to every stepper row in the group.
        val maximumReached = !group.validateMaximumQuantity(selection.getQuantity(group.Id) + 1)
        localModelsMap[group.Id]?.forEach {
            val rowModel = it.value
            if (rowModel is QuantityStepperSelectionRowViewModel<*>) {
                rowModel.maxReached.set(maximumReached)
            }
        }
    }

    private fun updateSelectionsForSingleSelectGroup(group: ModifierGroup, selectedModifier: ConcessionModifier) {
        localModelsMap[group.Id]?.forEach {
            val rowModelId = it.key
            val rowModel = it.value
            if (rowModel is RadioSelectionRowViewModel<*>) {
                // Map keys are modifier Ids, so exactly the tapped modifier gets a quantity of 1
                // and the others get 0.
                val selected = selectedModifier.Id == rowModelId
                rowModel.selected.set(selected)
                selection.setQuantity(group.Id, rowModelId, if (selected) 1 else 0)
            }
        }
    }

    /**
     * Returns how many units of this selection should be redeemed with points, or 0 when no member
     * is logged in or the item has no recognition.
     */
    private fun calculateWantedRedeemQuantity(): Int {
        if (loyaltyService.isMemberLoggedIn && selection.concession.hasRecognition()) {
            val baseItem = selection.concession
            val recognitionMaxQuantity = baseItem.recognitionMaxQuantity ?: 0
            val bufferedQuantity = selectedConcessions.getQuantityValues(baseItem.id)?.recognitionQuantity ?: 0
            // This selection's own redeemed units are removed from the quantity already buffered
            // in the order, so editing does not count them twice. The result is clamped at zero.
            val bufferedQuantityExcludingThis = Math.max(0, bufferedQuantity - selection.recognitionQuantity)
            // A positive recognitionMaxQuantity caps redemptions per order. For example, a cap of
            // 4 with 2 other units already buffered and a quantity of 3 gives min(3, 2) = 2. A cap
            // of 0 or null means no cap.
            val wantedBuffs = if (recognitionMaxQuantity > 0)
                Math.max(Math.min(selection.quantity, recognitionMaxQuantity - bufferedQuantityExcludingThis), 0)
            else
                selection.quantity
            return wantedBuffs
        } else {
            return 0
        }
    }

    private fun calculateRemainingPoints(): Double {
        var memberTotalPoints = 0.0
        if (loyaltyService.isMemberLoggedIn) {
            val memberBalance = MemberBalanceUtils.getDefaultMemberBalance(loyaltyService.loyaltyMember.BalanceList)
            if (memberBalance != null) {
                memberTotalPoints = memberBalance.pointsRemaining
            }
        }
        // Points already committed by this selection are added back, so they can be spent again.
        // For example, a balance of 1000 with 600 used by the order and 200 by this selection
        // gives 600. Without a logged-in member or a default balance, the base is 0.
        return (memberTotalPoints - orderState.orderTotalPoints + selection.pointsCost)
    }

    private fun storeLocal(baseItemId: String, alternateItemId: String, rowModel: IDetailRowViewModel) {
        // Creates the group's map on first use. Storing the same group and modifier Id again
        // replaces the earlier row.
        localModelsMap.getOrPut(baseItemId, { HashMap() })[alternateItemId] = rowModel
    }

    private data class ModifierHolder(val group: ModifierGroup, val modifier: ConcessionModifier)
}
