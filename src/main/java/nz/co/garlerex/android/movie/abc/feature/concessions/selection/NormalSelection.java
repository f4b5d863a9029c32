/*
 * A concession with no options; pricing, summary and comparison all come unchanged from
 * SelectionBase.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import unnamed.Concession;

/**
 * A concession without choices.
 */
public class NormalSelection extends SelectionBase {

    public NormalSelection(Concession item, int quantity) {
        super(item, quantity);
    }
}
