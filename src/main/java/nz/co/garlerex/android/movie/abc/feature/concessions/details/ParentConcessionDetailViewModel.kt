/*
 * Drives the detail screen for a concession whose purchasable options are its alternate items. It
 * builds one quantity-stepper row per alternate under a section header, and keeps the footer's
 * cash, savings and points totals in step with the selection. Stepper taps write into the
 * ParentSelection, then recompute totals and the bottom button. When the member's points can cover
 * recognition-priced alternates, calculateAffordableQuantity decides how many units of each can be
 * redeemed. That one result feeds the footer, the commit prompt and the quantities stored on
 * proceed, and the remaining points it spends are derived afresh from the member balance, the
 * order and this selection on every call.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.details

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.normal.ConcessionCommitPromptModel
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.ui.utils.formatPriceLabel
import nz.co.garlerex.android.movie.abc.ui.utils.getMaxItemsString
import nz.co.garlerex.android.movie.abc.ui.utils.getPromotionText
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils
import unnamed.Concession
import unnamed.ConcessionItem
import unnamed.ConcessionItemAlternate
import kotlin.math.floor
import kotlin.math.min

class ParentConcessionDetailViewModel @Inject constructor(
        orderState: OrderState,
        concessionsService: IConcessionsService,
        selectedConcessions: SelectedConcessions,
        stringResources: StringResources,
        currencyDisplayFormatting: CurrencyDisplayFormatting,
        cdnUrlFactory: ICdnUrlFactory,
        loyaltyService: LoyaltyService,
        loyaltySettings: LoyaltySettings,
        bus: BusInterface
) : ConcessionDetailViewModel<ParentSelection>(orderState, concessionsService, selectedConcessions,
        stringResources, currencyDisplayFormatting, cdnUrlFactory, loyaltyService, loyaltySettings, bus),
        IParentConcessionDetailViewModel {

    /**
     * The cast means only ConcessionItem concessions are accepted; any other Concession throws
     * ClassCastException here.
     */
    override fun createSelection(item: Concession): ParentSelection {
        return ParentSelection(item as ConcessionItem)
    }

    /**
     * Rows are appended after the base rows, so the header and alternate steppers always appear
     * below whatever super adds.
     */
    override fun populateRowModels() {
        super.populateRowModels()

        appendSectionHeaderModelToRowModelList()

        appendAlernateItemModelsToRowModelList()
    }

    /**
     * Always false, so quantities are chosen on the alternate rows rather than on the parent row.
     */
    override val shouldShowParentItemQuantityStepper: Boolean
        get() = false

    /**
     * Outside add mode, a selection is valid even when empty. In add mode, or when editParams is
     * null, at least one item must be selected.
     */
    override fun isSelectionValid(): Boolean {
        return editParams?.isAddMode == false || selection.hasSelection()
    }

    /**
     * Holders whose id is missing from the affordable map get zero, so only alternates the points
     * can cover are marked for redemption before proceed runs.
     */
    override fun proceedWithPoints() {
        val redeemAmountMap = calculateAffordableQuantity(calculateRemainingPoints())
                .mapKeys { it.key.id }
        selection.selectionMap.forEach { (concessionId, holder) ->
            holder.recognitionQuantity = redeemAmountMap[concessionId] ?: 0
        }

        proceed()
    }

    /**
     * Clears every redeem quantity so the whole selection is paid in cash.
     */
    override fun proceedWithoutPoints() {
        selection.selectionMap.forEach { (_, concessionHolder) ->
            concessionHolder.recognitionQuantity = 0
        }
        proceed()
    }

    /**
     * The points total is touched only when a logged-in member views a ConcessionItem with at
     * least one recognition alternate; otherwise totalPointsPrice keeps its previous value.
     */
    override fun updateSelectionTotal() {
        val concession = selection.concession
        if (loyaltyService.isMemberLoggedIn && concession is ConcessionItem && concession.AlternateItems.any { it.hasRecognition() }) {
            var calculatedPointsCost = 0.0
            for (alternateItem in concession.AlternateItems) {
                // Unselected alternates never affect the points total, even when they lack
                // recognition.
                if (selection.getQuantity(alternateItem.id) <= 0) {
                    continue
                }

                if (alternateItem.hasRecognition()) {
                    calculatedPointsCost += alternateItem.recognitionPointsCost * selection.getQuantity(alternateItem.Id)
                } else {
                    // One selected alternate without recognition cancels the points total, so the
                    // footer shows an empty points price instead of a partial one.
                    calculatedPointsCost = 0.0
                    break
                }
            }

            if (calculatedPointsCost > 0) {
                val pointsText = loyaltySettings.getFormattedPoints(calculatedPointsCost) + stringResources.getString(R.string.points)
                footerModel.totalPointsPrice.set(pointsText)
            } else {
                footerModel.totalPointsPrice.set("")
            }
        }

        // Only zero-cost recognition items are taken off the cash total, and only for a logged-in
        // member. Example: price 500 cents, quantity 2, 1 redeemed gives 500 cents.
        val redeemQuantityMap = if (loyaltyService.isMemberLoggedIn) calculateAffordableQuantity(calculateRemainingPoints()) else emptyMap()
        // The map is keyed by Concession and looked up with the alternate itself, so an alternate
        // absent from it counts as zero redeemed.
        val currentTotalCents = selection.childItems
                .map { alternateItem ->
                    val redeemQuantity = redeemQuantityMap[alternateItem] ?: 0
                    val currentQuantity = selection.getQuantity(alternateItem.Id) - (if (alternateItem.hasRecognition() && alternateItem.recognitionPointsCost == 0.0) redeemQuantity else 0)
                    alternateItem.priceInCents * currentQuantity
                }
                .sum()
                .toLong()
        var totalPrice: String? = currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, currentTotalCents)
        footerModel.totalPrice.set(totalPrice)

        // The saving is the retail value of the same counted quantities minus the cash total. For
        // example, one unit with retail 600 and price 500 cents saves 100 cents.
        val savedCents = selection.childItems
                .map { alternateItem ->
                    val redeemQuantity = redeemQuantityMap[alternateItem] ?: 0
                    val currentQuantity = selection.getQuantity(alternateItem.Id) - (if (alternateItem.hasRecognition() && alternateItem.recognitionPointsCost == 0.0) redeemQuantity else 0)
                    alternateItem.retailPriceInCents * currentQuantity
                }
                .sum()
                .toLong() - currentTotalCents
        var totalSaving: String? = null
        // Zero or negative savings leave totalSaving null, which clears the saving label.
        if (savedCents > 0) {
            val savedPrice = currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, savedCents)
            totalSaving = stringResources.getString(R.string.save) + " " + savedPrice
        }

        footerModel.totalSaving.set(totalSaving)
    }

    private fun appendSectionHeaderModelToRowModelList() {
        val sectionHeaderRowModel = SectionHeadingRowViewModel()
        sectionHeaderRowModel.title.set(stringResources.getString(R.string.buy_packages))
        rowModels.add(sectionHeaderRowModel)
    }

    /**
     * The flag is true when alternate prices differ from the parent's. In that case each row shows
     * its own price label as primary detail; otherwise primaryDetail stays null.
     */
    private fun appendAlernateItemModelsToRowModelList() {
        val concession = concession as ConcessionItem
        val showParentPriceAsSecondaryDetail = !concession.isChildrenParentSamePrice
        for (alternateItem in concession.AlternateItems) {
            appendAlternateItemToRowModelList(alternateItem, showParentPriceAsSecondaryDetail)
        }
    }

    /**
     * Each row starts from the quantity already held in the selection, so prior choices are shown
     * when the rows are built.
     */
    private fun appendAlternateItemToRowModelList(alternateItem: ConcessionItemAlternate, showParentPriceAsSecondaryDetail: Boolean) {
        val quantity = selection.getQuantity(alternateItem.Id)
        val promotionText: CharSequence? = alternateItem.getPromotionText(loyaltySettings, stringResources, currencyDisplayFormatting, orderState.cinemaId.value)
        val additionalInformation: CharSequence? = alternateItem.getMaxItemsString(stringResources)
        var primaryDetail: CharSequence? = null
        if (showParentPriceAsSecondaryDetail) {
            primaryDetail = alternateItem.formatPriceLabel(stringResources, currencyDisplayFormatting, orderState.cinemaId.value)
        }

        val alternateItemViewModel: QuantityStepperSelectionRowViewModel<ConcessionItemAlternate> =
                QuantityStepperSelectionRowViewModel(alternateItem)
                        .apply {
                            this.isParentSelection.set(false)
                            this.title.set(alternateItem.description)
                            this.quantity.set(quantity)
                            this.primaryDetail.set(primaryDetail)
                            this.secondaryDetail.set(promotionText)
                            this.additionalInformation.set(additionalInformation)
                        }
        // Both subscriptions are kept in rowEventHandlers alongside the row models added to
        // rowModels.
        rowEventHandlers.add(alternateItemViewModel.incrementEvent.subscribe { didIncrementAlternateItemQuantity(it) })
        rowEventHandlers.add(alternateItemViewModel.decrementEvent.subscribe { didDecrementAlternateItemQuantity(it) })

        rowModels.add(alternateItemViewModel)
    }

    /**
     * No upper bound is applied here. The selection is updated before the totals because
     * updateSelectionTotal and updateBottomButton read from it.
     */
    private fun didIncrementAlternateItemQuantity(item: IQuantityStepperSelectionRowViewModel<ConcessionItemAlternate>) {
        val alternateItem = item.target
        val incrementedQuantity = item.quantity.get() + 1

        selection.setQuantity(alternateItem.Id, incrementedQuantity)

        item.quantity.set(incrementedQuantity)

        updateSelectionTotal()
        updateBottomButton()
    }

    private fun didDecrementAlternateItemQuantity(item: IQuantityStepperSelectionRowViewModel<ConcessionItemAlternate>) {
        val alternateItem = item.target
        // Clamped at zero, so decrementing an empty row keeps it at 0.
        val decrementedQuantity = Math.max(0, item.quantity.get() - 1)

        selection.setQuantity(alternateItem.Id, decrementedQuantity)

        item.quantity.set(decrementedQuantity)

        updateSelectionTotal()
        updateBottomButton()
    }

    /**
     * The prompt receives the remaining points, how many units those points cover and what they
     * cost, alongside the selection's total quantity.
     */
    override fun preparePromptModel(): ConcessionCommitPromptModel =
            calculateRemainingPoints()
                    .let { redeemPoints ->
                        val (redeemQuantity, redeemPointsCost) = calculateRedeemQuantity(redeemPoints)
                        ConcessionCommitPromptModel(
                                stringResources = stringResources,
                                loyaltySettings = loyaltySettings,
                                concession = selection.concession,
                                redeemPoints = redeemPoints,
                                redeemPointsCost = redeemPointsCost,
                                quantity = selection.quantity,
                                redeemQuantity = redeemQuantity
                        )
                    }

    /**
     * Starts from the default member balance's pointsRemaining (0 when not logged in or no balance
     * is found). It subtracts the order's total points, then adds back this selection's own points
     * cost. Example: 1000 balance, 300 order total and 100 for this selection gives 800.
     */
    private fun calculateRemainingPoints(): Double =
            (if (loyaltyService.isMemberLoggedIn) MemberBalanceUtils.getDefaultMemberBalance(loyaltyService.loyaltyMember.BalanceList)?.pointsRemaining ?: 0.0 else 0.0)
                    .minus(orderState.orderTotalPoints)
                    .plus(selection.pointsCost)


    /**
     * Returns zero quantity and cost unless a logged-in member is viewing a concession with
     * recognition. Otherwise it sums the affordable units and their points cost.
     */
    private fun calculateRedeemQuantity(redeemPoints: Double): RedeemValue =
            if (loyaltyService.isMemberLoggedIn && selection.concession.hasRecognition()) {
                calculateAffordableQuantity(redeemPoints).let { map ->
                    RedeemValue(
                            quantity = map.values.sum(),
                            pointsCost = map.map { it.value * it.key.recognitionPointsCost }.sum()
                    )
                }
            } else {
                RedeemValue(0, 0.0)
            }

    /**
     * Greedily spends the points over selected recognition alternates, grouped by points cost, in
     * the order each cost first appears among the alternates. Example: with 250 points, A costs
     * 100 with 3 selected and B costs 0 with 2 selected. This gives A→2 (leaving 50 points) and
     * B→2. Items with nothing affordable are left out of the map.
     */
    private fun calculateAffordableQuantity(redeemPoints: Double): Map<Concession, Int> {
        var remainingPoints = redeemPoints

        return (selection.concession as ConcessionItem)
                .AlternateItems
                .filter { it.hasRecognition() && selection.getQuantity(it.id) > 0 }
                .groupBy { it.recognitionPointsCost }
                .let { groupedMap ->
                    val mutableMap = mutableMapOf<Concession, Int>()
                    // Cost groups are filtered once against the starting points. Later groups can
                    // still get zero units through the floor below, once earlier items have spent
                    // points.
                    groupedMap
                            .keys.toList()
                            .filter { it <= remainingPoints }
                            .forEach { cost ->
                                groupedMap[cost]?.let { itemsForCost ->
                                    for (item in itemsForCost) {
                                        var affordableQty = selection.getQuantity(item.id)
                                        // Zero-cost items are limited only by the selected
                                        // quantity and the max, not by points.
                                        if (cost > 0) {
                                            affordableQty = min(floor(remainingPoints / cost).toInt(), affordableQty)
                                        }

                                        if (affordableQty > 0) {
                                            val maxQuantity = item.recognitionMaxQuantity ?: 0
                                            // Units already redeemed elsewhere are the recognition
                                            // quantity stored in selectedConcessions minus what
                                            // this selection holds, floored at zero. This way,
                                            // this selection's own earlier redemption does not
                                            // count against the max.
                                            val alreadyReedemed = Math.max(0, (selectedConcessions.getQuantityValues(item.id)?.recognitionQuantity ?: 0) - selection.getRecognitionQuantity(item.Id))

                                            // Only limit the quantity when a max is set (0 means unlimited)
                                            if (maxQuantity > 0) {
                                                affordableQty = min(maxQuantity - alreadyReedemed, affordableQty)
                                            }

                                            // Points are spent immediately, so the next items in
                                            // the loop see the reduced balance.
                                            remainingPoints -= cost * affordableQty
                                            mutableMap[item] = affordableQty
                                        }
                                    }
                                }
                            }

                    mutableMap.toMap()
                }
    }

    /**
     * Pairs the number of units to redeem with their total points cost.
     */
    private data class RedeemValue(
            val quantity: Int,
            val pointsCost: Double
    )
}
