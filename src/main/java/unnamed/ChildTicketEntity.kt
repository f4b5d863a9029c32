/*
 * Describes a ticket inside a package; its quantity is a nullable String, not an Int.
 */
package unnamed

data class ChildTicketEntity(
		val Description: String?,
		val DescriptionAlt: String?,
		val TicketTypeCode: String?,
		val Quantity: String?
)
