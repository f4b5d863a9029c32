/*
 * Receives a badge selection or a concession tap, with its multi-order flag, from grid items.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import unnamed.Concession

interface ConcessionGridItemCallback {

    fun onTextViewBadgeSelected(selection : Selection)

    fun onConcessionItemSelected(concession : Concession, multiOrderMode : Boolean)
}
