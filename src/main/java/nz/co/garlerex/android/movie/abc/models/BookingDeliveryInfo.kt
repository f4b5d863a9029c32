/*
 * Holds a booking's delivery details: film title, showtime as a Joda DateTime, and seat location
 * both as text and as numeric area, column and row indices. Every field is nullable and mutable.
 */
package nz.co.garlerex.android.movie.abc.models

import org.joda.time.DateTime

data class BookingDeliveryInfo(var filmTitle: String?,
                               var showtime: DateTime?,
                               var screen: String?,
                               var area: String?,
                               var row: String?,
                               var seatNumber: String?,
                               var areaNumber: Int?,
                               var columnIndex: Int?,
                               var rowIndex: Int?)
