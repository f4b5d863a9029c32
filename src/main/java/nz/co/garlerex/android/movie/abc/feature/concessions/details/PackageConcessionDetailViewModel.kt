/*
 * Drives the detail screen for a package concession, where the buyer picks alternates for each
 * child item of the package and sees the running price, points and saving. populateRowModels
 * builds one heading row per child item that has alternates, followed by a radio row per alternate
 * when the child allows exactly one pick, or a quantity stepper row otherwise. Every row is also
 * kept in localModelsMap under its child item Id, so the increment and decrement handlers can
 * update the selection and refresh sibling rows in place. After each change, updateSelectionTotal
 * and updateBottomButton recompute the footer and the button state.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.details

import com.google.inject.Inject
import nz.co.garlerex.android.framework.service.responses.ConfirmOrderResponse.MemberBalance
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
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.PackageSelection
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowType
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.RadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.TargetSectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils
import unnamed.Concession
import unnamed.ConcessionItem
import unnamed.ConcessionItemAlternate
import unnamed.ConcessionPackageChildItem
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class PackageConcessionDetailViewModel
@Inject
constructor(orderState: OrderState,
            concessionsService: IConcessionsService,
            selectedConcessions: SelectedConcessions,
            stringResources: StringResources,
            currencyDisplayFormatting: CurrencyDisplayFormatting,
            cdnUrlFactory: ICdnUrlFactory,
            loyaltyService: LoyaltyService,
            loyaltySettings: LoyaltySettings,
            bus: BusInterface)
    : ConcessionDetailViewModel<PackageSelection>(
        orderState,
        concessionsService,
        selectedConcessions,
        stringResources,
        currencyDisplayFormatting,
        cdnUrlFactory,
        loyaltyService,
        loyaltySettings,
        bus
), IPackageConcessionDetailViewModel {

    // TODO make object - map not very readable
    // Convenient map to store local models for quick lookup
    private val localModelsMap = HashMap<String, HashMap<String, IDetailRowViewModel>>()

    // A new package selection starts at a quantity of one package.
    override fun createSelection(item: Concession): PackageSelection {
        return PackageSelection(item, 1)
    }

    // Rows from the superclass come first, then one group per child item, in the order of
    // PackageChildItems.
    override fun populateRowModels() {
        super.populateRowModels()
        localModelsMap.clear()

        // Assumes the concession here is a ConcessionItem; any other type throws
        // ClassCastException.
        val packageChildItems: Array<ConcessionPackageChildItem> = (concession as ConcessionItem).PackageChildItems

        // Only add items to the detail screen section list which have alternate items
        val packageItems: List<ConcessionPackageChildItem> = packageChildItems.filter { it.AlternateItems.isNotEmpty() }

        for (packageItem in packageItems) {
            appendRowModelsToRowModelList(packageItem)
        }
    }

    private data class PackageItemHolder(val packageChildItem: ConcessionPackageChildItem, val alternateChildItem: ConcessionItemAlternate)

    // Fills the footer's points, price and saving labels from the current selection.
    override fun updateSelectionTotal() {
        val concession = selection.concession
        // check whether we should show the points
        // check whether the concession has points
        // has recognition() does member logged in
        // check whether total points is > 0
        val usePoints = loyaltyService.isMemberLoggedIn() && concession.hasRecognition()

        /**
         * Points are the package quantity times the per-package points cost, for example 2
         * packages at 150 points give 300.0; they are zero when recognition doesn't apply.
         */
        val points = if (usePoints) {
            val totalPoints = (selection.quantity * concession.recognitionPointsCost).toDouble()

            totalPoints
        } else {
            0.0
        }

        val pointsStr = if (points > 0) {
            val formattedPoints = loyaltySettings.getFormattedPoints(points)
            "$formattedPoints${stringResources.getString(R.string.concession_points_title)}"

        } else {
            ""
        }
        // set the points label
        footerModel.totalPointsPrice.set(pointsStr)

        /**
         * Chooses how many packages are charged in money.
         */
        var chargeQuantity: Int
        if (usePoints) {
            // if the concession is 0 point with recognition we only charge for however many are not redeemed
            // otherwise we charge for the whole quantity
            if (concession.recognitionPointsCost == 0.0) {
                // For example, quantity 3 with a redeemQuantity of 2 from the prompt model charges
                // for 1 package.
                chargeQuantity = (selection.quantity - preparePromptModel().redeemQuantity)
            } else {
                chargeQuantity = selection.quantity
            }
        } else {
            chargeQuantity = selection.quantity
        }


        /**
         * The price covers only the charged quantity, so redeemed zero-point packages add nothing.
         */
        val priceInCents = selection.priceInCents * chargeQuantity
        val totalPrice = currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, priceInCents)
        footerModel.totalPrice.set(totalPrice)

        /**
         * Saving is the retail value minus the package price for the same quantity, for example
         * retail 1000 and price 800 cents at quantity 2 give 2000 - 1600 = 400.
         */
        val saving = (selection.concession.retailPriceInCents * chargeQuantity) - priceInCents

        val savingText = if (saving > 0) {
            "${stringResources.getString(R.string.package_concession_saving_title)} " +
                    currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, saving)
        } else {
            // A zero or negative saving clears the saving label rather than showing it.
            null
        }
        footerModel.totalSaving.set(savingText)
    }

    // Builds the commit prompt from the member's spendable points and how many packages they want
    // to redeem, capped by what those points can pay for.
    override fun preparePromptModel(): ConcessionCommitPromptModel {
        val remainingPoints = calculateRemainingPoints()
        var wantedRedeemQuantity = calculateWantedRedeemQuantity()

        // We show prompt with the maximum value a user can redeem
        // But only if there is a points cost
        // Otherwise it's a concession without points
        // In which case we know we can redeem however many we choose

        val concession = selection.concession

        // Example: 250 remaining points at a cost of 100 give floor(2.5) = 2 packages.
        val maxRedeemable = floor(remainingPoints / concession.recognitionPointsCost).toInt()

        // The cap is applied only when there is a points cost, so zero-point concessions keep the
        // full wanted quantity.
        if (selection.concession.recognitionPointsCost > 0) {
            wantedRedeemQuantity = min(wantedRedeemQuantity, maxRedeemable)
        }

        // With the example above, wanting 3 and capped to 2, redeemPoints is 2 × 100 = 200.0.
        val redeemPoints: Double = (wantedRedeemQuantity * selection.concession.recognitionPointsCost)
        return ConcessionCommitPromptModel(stringResources, loyaltySettings, concession, remainingPoints, redeemPoints, selection.quantity, wantedRedeemQuantity)
    }

    override fun isSelectionValid(): Boolean {
        val editParams = editParams

        // Null editParams counts as add mode; in edit mode a quantity of zero is accepted so an
        // existing line can be taken down to nothing.
        if (!(editParams?.isAddMode ?: true) && (selection.quantity == 0)) {
            return true
        }

        // Otherwise at least one package is needed, and the per-group choices must pass
        // ConcessionUtils.validatePackageSelection.
        return selection.quantity > 0 && ConcessionUtils.validatePackageSelection(selection)
    }

    // A child item with Quantity 1 becomes a single-choice radio group; any other Quantity gives a
    // stepper per alternate that shares the group's limit.
    private fun appendRowModelsToRowModelList(packageChildItem: ConcessionPackageChildItem) {
        appendSectionHeadingToRowModelList(packageChildItem)
        // Should use radio buttons?
        val isRadio = packageChildItem.Quantity == 1

        for (alternateChildItem in packageChildItem.AlternateItems) {
            if (isRadio) {
                appendRadioSelectionAlternateItemToRowModelList(packageChildItem, alternateChildItem)
            } else {
                appendQuantitySelectionAlternateItemToRowModelList(packageChildItem, alternateChildItem)
            }
        }
    }

    // Title reads like "2x <description>" using the group's allowed quantity.
    private fun appendSectionHeadingToRowModelList(packageChildItem: ConcessionPackageChildItem) {
        val model = TargetSectionHeadingRowViewModel(packageChildItem)

        val groupMaxQuantity = packageChildItem.Quantity
        val quantity = selection.getQuantity(packageChildItem.Id)

        model.title.set(
                "${groupMaxQuantity}x ${packageChildItem.Description}")

        // Set the quantity text
        if (groupMaxQuantity != 1) {
            // Groups with more than one allowed pick show how many are chosen out of the limit;
            // single-pick groups show a prompt to make a selection instead.
            model.primaryDetail.set(stringResources.getString(R.string.concession_quantity_of_quantity, quantity, groupMaxQuantity))
        } else {
            model.primaryDetail.set(stringResources.getString(R.string.selection_make_selection))
        }

        // Stored under "sectionHeading" so updateQuantitySelectGroup can refresh the count text
        // later.
        storeLocal(packageChildItem.Id, "sectionHeading", model)
        rowModels.add(model)
    }

    // The row is selected when the selection already holds any of this alternate, so reopening the
    // screen restores the previous choice.
    private fun appendRadioSelectionAlternateItemToRowModelList(packageChildItem: ConcessionPackageChildItem, alternateChildItem: ConcessionItemAlternate) {
        val quantity = selection.getQuantity(packageChildItem.Id, alternateChildItem.Id)

        val holder = PackageItemHolder(packageChildItem, alternateChildItem)
        val model = RadioSelectionRowViewModel(holder)
        model.title.set(alternateChildItem.Description)
        model.selected.set(quantity > 0)

        // Subscriptions go into rowEventHandlers; both events route through the same handlers used
        // by stepper rows.
        rowEventHandlers.add(model.incrementEvent.subscribe { didIncrementAlternateItemQuantity(it) })
        rowEventHandlers.add(model.decrementEvent.subscribe { didDecrementAlternateItemQuantity(it) })

        storeLocal(packageChildItem.Id, alternateChildItem.Id, model)
        rowModels.add(model)
    }

    // The stepper starts at this alternate's own quantity, while maxReached is judged on the whole
    // group's total.
    private fun appendQuantitySelectionAlternateItemToRowModelList(packageChildItem: ConcessionPackageChildItem, alternateChildItem: ConcessionItemAlternate) {
        val itemQuantity: Int = selection.getQuantity(packageChildItem.Id, alternateChildItem.Id)

        val holder = PackageItemHolder(packageChildItem, alternateChildItem)
        val quantity = selection.getQuantity(packageChildItem.Id)
        val groupMaxQuantity = packageChildItem.Quantity

        val model: QuantityStepperSelectionRowViewModel<PackageItemHolder> = QuantityStepperSelectionRowViewModel(holder)
        model.isParentSelection.set(false)
        model.title.set(alternateChildItem.Description)
        model.quantity.set(itemQuantity)
        // Example: limit 3 with 3 already chosen across the group marks every stepper in it as at
        // the maximum.
        model.maxReached.set(quantity >= groupMaxQuantity)

        rowEventHandlers.add(model.incrementEvent.subscribe { didIncrementAlternateItemQuantity(it) })
        rowEventHandlers.add(model.decrementEvent.subscribe { didDecrementAlternateItemQuantity(it) })

        storeLocal(packageChildItem.Id, alternateChildItem.Id, model)
        rowModels.add(model)
    }

    // Handles a plus tap on a stepper or a tap on a radio row, then refreshes the footer and
    // bottom button in all cases.
    fun didIncrementAlternateItemQuantity(rowModel: IDetailRowViewModel) {
        val holder = rowModel.extractTarget() as PackageItemHolder
        val packageChildItem = holder.packageChildItem
        val alternateChildItem = holder.alternateChildItem

        when (rowModel.rowType) {
            DetailRowType.QUANTITY_STEPPER_SELECTION -> {
                val model = rowModel as IQuantityStepperSelectionRowViewModel<PackageItemHolder>
                val groupMaxQuantity = packageChildItem.Quantity
                val quantity = selection.getQuantity(packageChildItem.Id)

                // Increments only while the group total is below its limit; for example with limit
                // 3 and total 2 the alternate goes up by one and the group reaches 3.
                if (quantity < groupMaxQuantity) {
                    val newQuantity = selection.getQuantity(packageChildItem.Id, alternateChildItem.Id) + 1
                    selection.setQuantity(packageChildItem.Id, alternateChildItem.Id, newQuantity)

                    model.quantity.set(newQuantity)
                }

                // Runs even when nothing was added, so the heading and maxReached flags stay in
                // step with the selection.
                updateQuantitySelectGroup(packageChildItem)
            }
            // A radio tap makes the tapped alternate the group's only choice.
            DetailRowType.RADIO_SELECTION -> updateSelectionsForSingleSelectGroup(packageChildItem, alternateChildItem)
            else -> {
            }
        }

        updateSelectionTotal()
        updateBottomButton()
    }

    // Only stepper rows change the selection here; for other row types the totals are still
    // recomputed.
    fun didDecrementAlternateItemQuantity(rowModel: IDetailRowViewModel) {
        val holder = rowModel.extractTarget() as PackageItemHolder
        val packageChildItem = holder.packageChildItem
        val alternateChildItem = holder.alternateChildItem

        when (rowModel.rowType) {
            DetailRowType.QUANTITY_STEPPER_SELECTION -> {
                val model = rowModel as IQuantityStepperSelectionRowViewModel<PackageItemHolder>
                val quantity = selection.getQuantity(packageChildItem.Id, alternateChildItem.Id)

                // Quantities never go below zero; at zero the tap does nothing and the group is
                // not refreshed.
                if (quantity > 0) {
                    val newQuantity = quantity - 1
                    selection.setQuantity(packageChildItem.Id, alternateChildItem.Id, newQuantity)
                    model.quantity.set(newQuantity)

                    updateQuantitySelectGroup(packageChildItem)
                }
            }
            else -> {
            }
        }

        updateSelectionTotal()
        updateBottomButton()
    }

    // Pushes the group's new total to its heading and its limit flag to each stepper in the group.
    private fun updateQuantitySelectGroup(packageChildItem: ConcessionPackageChildItem) {
        val groupMaxQuantity = packageChildItem.Quantity
        val quantity = selection.getQuantity(packageChildItem.Id)
        val maxReached = quantity >= groupMaxQuantity

        localModelsMap[packageChildItem.Id]?.values?.forEach {
            when (it) {
                is SectionHeadingRowViewModel -> {
                    // Only entries that are SectionHeadingRowViewModel receive the count text;
                    // other heading types are left as they are.
                    it.primaryDetail.set(stringResources.getString(R.string.concession_quantity_of_quantity, quantity, groupMaxQuantity))
                }
                is QuantityStepperSelectionRowViewModel<*> -> {
                    it.maxReached.set(maxReached)
                }
            }
        }
    }

    // Sets the chosen alternate to quantity 1 and every other radio alternate in the group to 0,
    // so at most one stays selected.
    private fun updateSelectionsForSingleSelectGroup(packageChildItem: ConcessionPackageChildItem, alternateChildItem: ConcessionItemAlternate) {
        localModelsMap[packageChildItem.Id]?.forEach {
            val value = it.value

            // Entries that aren't RadioSelectionRowViewModel, such as the stored heading, are
            // skipped.
            if (value is RadioSelectionRowViewModel<*>) {
                val selected = alternateChildItem.Id == it.key
                value.selected.set(selected)
                selection.setQuantity(packageChildItem.Id, it.key, if (selected) 1 else 0)
            }
        }
    }

    // Creates the group's inner map on first use; storing the same itemId again replaces the
    // earlier row.
    private fun storeLocal(groupId: String, itemId: String, model: IDetailRowViewModel) {
        val hashMap = localModelsMap.getOrPut(groupId) { HashMap<String, IDetailRowViewModel>() }
        hashMap.put(itemId, model)
    }

    // Returns the points the member could spend on this selection: default balance minus points
    // already on the order, plus this selection's own points cost.
    private fun calculateRemainingPoints(): Double {
        var pointsRemaining = 0.0
        if (loyaltyService.isMemberLoggedIn()) {
            val defaultMemberBalance: MemberBalance? = MemberBalanceUtils.getDefaultMemberBalance(loyaltyService.loyaltyMember.BalanceList)

            if (defaultMemberBalance != null) {
                pointsRemaining = defaultMemberBalance.pointsRemaining
            }
        }

        // Example: balance 500, order total 300 and a selection cost of 100 give 500 - 300 + 100 =
        // 300.
        val available = pointsRemaining - orderState.orderTotalPoints
        return selection.pointsCost + available
    }

    // Returns how many of the chosen packages should be redeemed with points, limited by the
    // concession's per-order redemption cap.
    private fun calculateWantedRedeemQuantity(): Int {
        if (!loyaltyService.isMemberLoggedIn() || !selection.concession.hasRecognition()) {
            return 0
        }

        val concession = selection.concession

        // A missing cap becomes 0, which below means no cap at all.
        val recognitionMaxQuantity = concession.recognitionMaxQuantity ?: 0

        val quantityValues = selectedConcessions.getQuantityValues(concession.id)

        val quantityUsed = quantityValues?.recognitionQuantity ?: 0

        // Takes away this selection's own redeemed count from the recorded total, leaving only
        // what other lines already redeem, never below zero.
        val quantityAlreadyOnOrder = max(0, quantityUsed - selection.recognitionQuantity)

        // Example: cap 2, one already redeemed elsewhere, quantity 3 gives min(3, 1) = 1; a result
        // that would go negative becomes 0.
        return if (recognitionMaxQuantity > 0) {
            max(
                    min(selection.quantity, (recognitionMaxQuantity - quantityAlreadyOnOrder)),
                    0
            )
        } else {
            selection.quantity
        }
    }
}
