/*
 * Decides whether committing a concession order must first confirm a loyalty points spend, and
 * builds that confirmation text from the constructor values with the points formatter from the
 * loyalty settings.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.normal

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import unnamed.Concession

data class ConcessionCommitPromptModel(
        private val stringResources : StringResources,
        private val loyaltySettings : LoyaltySettings,
        val concession : Concession,
        val redeemPoints : Double,
        val redeemPointsCost : Double,
        val quantity : Int,
        val redeemQuantity : Int) {

    val shouldPrompt : Boolean
        get() = redeemQuantity > 0 && redeemPointsCost > 0

    /**
     * True when some units are redeemable at zero points cost, so no confirmation is needed; this
     * and shouldPrompt are never both true.
     */
    val canUseRecognitionWithoutPrompt : Boolean
        get() = redeemQuantity > 0 && redeemPointsCost == 0.0

    val promptMessage : String?
        get() = when {
            !shouldPrompt -> null
            // When every unit is redeemable, the shorter message is used; for example, quantity 3
            // with redeemQuantity 2 falls to the else branch, which also states the 2.
            quantity == redeemQuantity ->
                stringResources.getString(R.string.concession_commit_points_redeemable_prompt,
                        loyaltySettings.getFormattedPoints(redeemPoints),
                        loyaltySettings.getFormattedPoints(redeemPointsCost))
            else ->
                stringResources.getString(R.string.concession_commit_points_redeemable_applicable_prompt,
                        loyaltySettings.getFormattedPoints(redeemPoints),
                        redeemQuantity,
                        loyaltySettings.getFormattedPoints(redeemPointsCost))
        }
}
