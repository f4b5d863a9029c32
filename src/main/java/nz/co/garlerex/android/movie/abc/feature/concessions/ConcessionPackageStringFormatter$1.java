package nz.co.garlerex.android.movie.abc.feature.concessions;

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.DisplaySelection;

import unnamed.Transformer;

/**
 * Formats one display entry from its concession's description and quantity, using the format
 * string captured when the formatter was called.
 */
class ConcessionPackageStringFormatter$1 implements Transformer<DisplaySelection, String> {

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
                return formatter.formatConcession(selection.display.getConcession().getDescription(),
                        selection.display.getQuantity(), val$descriptionFormat);
            }
}
