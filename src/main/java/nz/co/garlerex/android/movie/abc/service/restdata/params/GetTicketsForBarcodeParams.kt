/*
 * Carries the cinema, session and voucher barcode that identify a ticket lookup.
 */
package nz.co.garlerex.android.movie.abc.service.restdata.params

data class GetTicketsForBarcodeParams(
        val cinemaId: String,
        val sessionId: String,
        val voucherBarcode: String
)
