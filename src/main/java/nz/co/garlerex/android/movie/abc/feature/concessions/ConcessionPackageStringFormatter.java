/*
 * Builds readable summaries of chosen concessions. For a basket, it copies the display selections,
 * maps each one through a function that fills a format string with quantity then description, and
 * joins the results with ", ". The Context overloads only fetch that format string from resources
 * and delegate. Package selections are summarised by the package itself.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.DisplaySelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.PackageSelection;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

public class ConcessionPackageStringFormatter {

    public String formatSelectedConcessions(SelectedConcessions selectedConcessions, final String descriptionFormat) {
        // A null basket yields an empty string.
        if (selectedConcessions == null) {
            return "";
        }

        // The list is copied first. Lists.transform returns a lazy view, so each item is formatted
        // only when the joiner reads it.
        ArrayList<DisplaySelection> selections = new ArrayList<>(selectedConcessions.getSelectionsForDisplay());

        List<String> formattedSelections = Lists.transform(selections,
                new ConcessionPackageStringFormatter$1(this, descriptionFormat));

        return joinWithCommas(formattedSelections);
    }

    public String formatSelectedConcessions(SelectedConcessions selectedConcessions, Context context) {
        String descriptionFormat = getConcessionDescriptionFormatString(context);
        return formatSelectedConcessions(selectedConcessions, descriptionFormat);
    }

    public String formatConcession(String description, int quantity, String descriptionFormat) {
        // A null description becomes empty. Quantity is the first format argument and description
        // the second: with format "%1$d x %2$s", 2 and "Popcorn" give "2 x Popcorn".
        String desc = description == null ? "" : description;
        return String.format(descriptionFormat, quantity, desc);
    }

    private String joinWithCommas(List<String> list) {
        return Joiner.on(", ").join(list);
    }

    private String getConcessionDescriptionFormatString(Context context) {
        return context.getString(2131689690);
    }

    public String formatConcessionPackage(PackageSelection selection, Context context) {
        String format = getConcessionDescriptionFormatString(context);

        return formatConcessionPackage(selection, format);
    }

    public String formatConcessionPackage(PackageSelection selection, String format) {
        String description;
        int selectedQuantity = selection.getQuantity();
        // A package with quantity zero gives an empty string without asking the package for a
        // summary.
        if (selectedQuantity == 0) {
            description = "";
        } else {
            description = selection.getSummary(format, ", ");
        }

        return description;
    }
}
