/*
 * Guava Function that turns one DisplaySelection into a line of text. It passes the concession
 * description and quantity to the owning formatter, together with the format string fixed at
 * construction. The formatter uses it as the mapping step when transforming a list of selections.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.DisplaySelection;

import com.google.common.base.Function;

class ConcessionPackageStringFormatter$1 implements Function<DisplaySelection, String> {

            final ConcessionPackageStringFormatter formatter;
            final String val$descriptionFormat;

            ConcessionPackageStringFormatter$1(ConcessionPackageStringFormatter formatter, String descriptionFormat)
            {
                this.formatter = formatter;
                val$descriptionFormat = descriptionFormat;
            }

            @Override
            public String apply(DisplaySelection selection)
            {
                // Reads the display part of the selection rather than the original, so the
                // quantity shown is the display quantity.
                return formatter.formatConcession(selection.display.getConcession().getDescription(),
                        selection.display.getQuantity(), val$descriptionFormat);
            }
}
