/*
 * Groups a package's concession items and tickets; either array may be null.
 */
package unnamed

data class PackageContentEntity(
		val Concessions: Array<ChildConcessionItemEntity>?,
		val Tickets: Array<ChildTicketEntity>?
)
