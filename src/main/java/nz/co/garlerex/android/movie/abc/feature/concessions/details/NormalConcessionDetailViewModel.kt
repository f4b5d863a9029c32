/*
 * Specializes the shared concession detail model for NormalSelection, starting each new selection
 * at quantity one. updateSelectionTotal writes the footer's points, price and saving texts from
 * the inherited selection. For a logged-in member and a recognition costing zero points, it asks
 * preparePromptModel how many units are redeemed and charges only the rest. preparePromptModel
 * limits the redeem quantity by a per-concession cap and by the member's spare points.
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
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils
import unnamed.Concession

class NormalConcessionDetailViewModel @Inject
constructor(
        orderState: OrderState,
        concessionsService: IConcessionsService,
        selectedConcessions: SelectedConcessions,
        stringResources: StringResources,
        currencyDisplayFormatting: CurrencyDisplayFormatting,
        cdnUrlFactory: ICdnUrlFactory,
        loyaltyService: LoyaltyService,
        loyaltySettings: LoyaltySettings,
        bus: BusInterface
) : ConcessionDetailViewModel<NormalSelection>(
        orderState, concessionsService, selectedConcessions, stringResources,
        currencyDisplayFormatting, cdnUrlFactory, loyaltyService, loyaltySettings, bus
), INormalConcessionDetailView {
    override fun createSelection(item: Concession) = NormalSelection(item, 1)

    override fun updateSelectionTotal() {
        val concession = selection.concession
        // Points count only for a logged-in member on a concession with a recognition; otherwise
        // the total stays 0 and the points text is empty.
        val showPoints = loyaltyService.isMemberLoggedIn() && concession.hasRecognition()

        var totalRecognitionCost = 0.0
        if (showPoints) {
            val pointsCharge = concession.recognitionPointsCost
            totalRecognitionCost = selection.quantity * pointsCharge
        }

        // For example, quantity 3 at 50 points each gives 150, formatted and followed by the short
        // points suffix.
        footerModel.totalPointsPrice.set(if (totalRecognitionCost > 0)
            "${loyaltySettings.getFormattedPoints(totalRecognitionCost)}${stringResources.getString(R.string.loyalty_points_short)}"
        else
            "")

        // Only a zero-point recognition takes redeemed units off the paid count: quantity 3 with 2
        // redeemable charges 1 unit.
        val paidConcessionQuantity = if (showPoints && concession.recognitionPointsCost == 0.0) {
            val prompt = preparePromptModel()
            selection.quantity - prompt.redeemQuantity
        } else {
            selection.quantity
        }

        // Amounts are in cents: 450 cents × 1 paid unit = 450, formatted for the order's cinema.
        val total = selection.priceInCents * paidConcessionQuantity
        val currencyText = currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, total)
        footerModel.totalPrice.set(currencyText)

        // Retail 500 against price 450 over 1 paid unit saves 50. A zero or negative saving sets
        // the text to null.
        val saving = selection.concession.retailPriceInCents * paidConcessionQuantity - total
        val savingString = if (saving > 0) {
            val formattedText = currencyDisplayFormatting
                    .formatCurrency(orderState.cinemaId.value, saving)
            "${stringResources.getString(R.string.concession_product_saving)} $formattedText"
        } else {
            null
        }

        footerModel.totalSaving.set(savingString)
    }

    override fun preparePromptModel(): ConcessionCommitPromptModel {
        val remainingPoints = calculateRemainingPoints()

        val wantedRedeemQuantity = calculateWantedRedeemQuantity()
        // For example, 230 spare points at 100 each affords 2. With a zero cost the division gives
        // infinity or NaN, which the next branch ignores.
        val maxAffordableQuantity = Math.floor(remainingPoints / selection.concession.recognitionPointsCost).toInt()
        // For example, wanting 3 when 2 are affordable redeems 2. The prompt's points figure is
        // then 2 × the per-unit cost.
        val allowedRedeemQuantity = if (selection.concession.recognitionPointsCost > 0) {
            Math.min(wantedRedeemQuantity, maxAffordableQuantity)
        } else
            wantedRedeemQuantity

        return ConcessionCommitPromptModel(stringResources, loyaltySettings,
                selection.concession, remainingPoints, allowedRedeemQuantity * selection.concession.recognitionPointsCost,
                selection.quantity, allowedRedeemQuantity)
    }

    // Member balance minus points already spent in the order, plus the points this selection currently uses
    private fun calculateRemainingPoints(): Double {
        val defaultMemberBalance = if (loyaltyService.isMemberLoggedIn())
            MemberBalanceUtils.getDefaultMemberBalance(loyaltyService.getLoyaltyMember().BalanceList)
        else
            null

        // No logged-in member or no default balance counts as zero points.
        val memberPoints = if (defaultMemberBalance != null)
            defaultMemberBalance.pointsRemaining
        else
            0.0

        // For example, balance 500, order points 300 and this selection's 100 give 300.
        val remainingPoints = memberPoints - orderState.orderTotalPoints + selection.pointsCost
        return remainingPoints
    }

    private fun calculateWantedRedeemQuantity(): Int {
        // Nothing is redeemable unless a member is logged in and the concession has a recognition.
        val wantedRedeemQuantity = if (loyaltyService.isMemberLoggedIn() && selection.concession.hasRecognition()) {
            val globalMaxConcessionQuantity = selection.concession.recognitionMaxQuantity ?: 0
            // This is the recognition quantity stored for this concession id minus this
            // selection's own, never below 0. A missing entry counts as 0.
            val globalMaxAvailable = Math.max(0, (selectedConcessions.getQuantityValues(selection.concession.id)?.recognitionQuantity ?: 0) - selection.recognitionQuantity)

            // A cap of 0 means no limit, so every unit is wanted. Otherwise cap 4,
            // globalMaxAvailable 3 and quantity 2 give min(2, 1) = 1, never below 0.
            if (globalMaxConcessionQuantity > 0) {
                Math.max(Math.min(selection.quantity, globalMaxConcessionQuantity - globalMaxAvailable), 0)
            } else {
                selection.quantity
            }
        } else {
            0
        }
        return wantedRedeemQuantity
    }

}
