/*
 * Static rules for concession modifier groups and package child items. The two validators sum the
 * quantities a selection holds in each group and check the total against that group's limits. A
 * modifier group must fall between its minimum and maximum, where a limit of 0 means no limit. A
 * package child group must match its required quantity exactly.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import java.util.Locale;

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.PackageSelection;

import unnamed.ConcessionItem;
import unnamed.ConcessionItemAlternate;
import unnamed.ConcessionModifier;
import unnamed.ConcessionModifierGroup;
import unnamed.ConcessionPackageChildItem;

public class ConcessionUtils {
    public static boolean isSingleSelection(ConcessionModifierGroup group) {
        // A group that allows at most one modifier is treated as single-choice.
        return group.MaximumQuantity == 1;
    }

    public static boolean isCheckBoxSelection(ConcessionModifierGroup group) {
        // A group is shown as check boxes when its description contains "remove" in any case. The
        // English locale keeps lower-casing the same whatever the device language.
        return group.Description != null 
                && group.Description.toLowerCase(Locale.ENGLISH).contains("remove");
    }

    public static boolean isSingleSelection(ConcessionPackageChildItem childItem) {
        return childItem.Quantity == 1;
    }

    public static boolean validateModifierSelection(ModifierSelection selection) {
        // The cast requires the selection's concession to be a ConcessionItem.
        ConcessionItem concession = (ConcessionItem) selection.getConcession();

        // With no modifier groups there is nothing to check, so the selection is valid. Groups
        // without modifiers are skipped below.
        if (concession.ModifierGroups == null) {
            return true;
        }

        for (ConcessionModifierGroup group : concession.ModifierGroups) {
            if (group.Modifiers == null) {
                continue;
            }

            int totalQuantity = 0;
            for (ConcessionModifier modifier : group.Modifiers) {
                totalQuantity += selection.getQuantity(group.Id, modifier.Id);

            }

            // Only positive limits apply. Minimum 1 and maximum 3 accept totals from 1 to 3;
            // minimum 0 and maximum 0 accept any total.
            if ((group.MinimumQuantity > 0 && totalQuantity < group.MinimumQuantity)
                    || (group.MaximumQuantity > 0 && totalQuantity > group.MaximumQuantity))
                return false;
        }

        return true;
    }

    public static boolean validatePackageSelection(PackageSelection selection) {
        ConcessionItem concession = (ConcessionItem) selection.getConcession();

        // PackageChildItems is looped over without a null check, so a package concession must
        // supply it.
        for (ConcessionPackageChildItem group : concession.PackageChildItems) {
            // Groups with no alternates, or with a required quantity of 0, are not checked.
            if (group.AlternateItems == null || group.AlternateItems.length == 0 || group.Quantity == 0) {
                continue;
            }

            int totalQuantity = 0;
            for (ConcessionItemAlternate item : group.AlternateItems) {
                totalQuantity += selection.getQuantity(group.getId(), item.getId());
            }

            // The match must be exact: a group needing 2 drinks fails with 1 or 3 chosen.
            if (totalQuantity != group.Quantity) {
                return false;
            }
        }

        return true;
    }
}
