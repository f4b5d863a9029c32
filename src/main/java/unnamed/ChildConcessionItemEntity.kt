/*
 * Describes one concession item inside a package; every field, including the integer quantity, may
 * be null.
 */
package unnamed

data class ChildConcessionItemEntity(
		val Id: String?,
		val HeadOfficeItemCode: String?,
		val Description: String?,
		val DescriptionAlt: String?,
		val ExtendedDescription: String?,
		val ExtendedDescriptionAlt: String?,
		val Quantity: Int?)
