/*
 * Turns an API in-app message entity into the app model in a single constructor call. The type and
 * version are parsed from their raw values by InAppMessageType.from and Version.parse, and the
 * header and body come from the nested message definition. The id, effective dates and dismiss
 * flag are copied as they are.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.abc.feature.upgrades.Version
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.models.InAppMessageButton
import nz.co.garlerex.android.movie.abc.models.InAppMessageType
import nz.co.garlerex.android.movie.mobileApi.models.InAppMessageEntity

class InAppMessageMapperImpl : InAppMessageMapper {

    override fun map(item: InAppMessageEntity): InAppMessage {
        // A missing body becomes an empty string, so the model always has message text.
        return InAppMessage(
                id = item.messageId,
                type = InAppMessageType.from(item.messageType),
                effectiveFrom = item.effectiveFrom,
                effectiveTo = item.effectiveTo,
                version = Version.parse(item.version),
                title = item.messageDefinition.messageHeader,
                message = item.messageDefinition.messageBody.orEmpty(),
                // Buttons without a caption or a link are skipped
                buttons = item.messageDefinition.messageButtons?.mapNotNull {
                    // An empty caption or link counts as missing. For example, an entry with text
                    // "OK" and an empty url returns null from the lambda and is dropped. A null
                    // button list yields an empty list through orEmpty.
                    InAppMessageButton(
                            text = it.buttonText?.takeIf { buttonText -> buttonText.isNotEmpty() } ?: return@mapNotNull null,
                            url = it.buttonUrl?.takeIf { url -> url.isNotEmpty() } ?: return@mapNotNull null
                    )
                }.orEmpty(),
                showDismissButton = item.showDismissButton
        )
    }
}
