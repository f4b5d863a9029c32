/*
 * Describes an in-app message with its validity window, target version, text and buttons, and
 * checks whether it counts as an update notice for a given version.
 */
package nz.co.garlerex.android.movie.abc.models

import nz.co.garlerex.android.movie.abc.feature.upgrades.Version
import org.joda.time.DateTime

data class InAppMessage(val id: String,
                        val type: InAppMessageType = InAppMessageType.Unknown,
                        val effectiveFrom: DateTime?,
                        val effectiveTo: DateTime?,
                        val version: Version?,
                        val title: String?,
                        val message: String,
                        val buttons: List<InAppMessageButton>?,
                        val showDismissButton: Boolean = false)

/**
 * True when this message's version compares greater than the given one; a message with no version
 * falls back to 1, so it always qualifies.
 */
fun InAppMessage.isValidUpdateMessage(version: Version?) =
        (this.version?.compareTo(version) ?: 1) > 0
