package nz.co.garlerex.android.movie.mobileApi.models

import org.joda.time.DateTime

/**
 * A message the mobile API wants shown in the app between two dates, to apps of a version below
 * the given one (null for all).
 */
data class InAppMessageEntity(
        val messageId: String,
        val messageType: String?,
        val effectiveFrom: DateTime?,
        val effectiveTo: DateTime?,
        val version: String?,
        val showDismissButton: Boolean,
        val messageDefinition: InAppMessageDefinitionEntity
)

/**
 * What an in-app message says, and its buttons.
 */
data class InAppMessageDefinitionEntity(
        val messageHeader: String?,
        val messageBody: String?,
        val messageButtons: List<InAppMessageButtonEntity>?
)

/**
 * A button of an in-app message and the link it opens.
 */
data class InAppMessageButtonEntity(
        val buttonText: String?,
        val buttonUrl: String?
)
