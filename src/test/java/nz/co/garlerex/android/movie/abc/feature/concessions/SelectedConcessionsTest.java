/*
 * Fills a SelectedConcessions basket with NormalSelection and ParentSelection entries and checks
 * how quantities, cash totals and points totals add up.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection;
import unnamed.ConcessionItem;
import unnamed.ConcessionItemAlternate;

public class SelectedConcessionsTest {

    private static ConcessionItem item(String id, int price, Double points) {
        ConcessionItem item = new ConcessionItem();
        item.Id = id;
        item.PriceInCents = price;
        item.RecognitionPointsCost = points;
        return item;
    }

    @Test
    public void sameItemMergesAndRedeemedUnitsCostPointsNotCash() {
        SelectedConcessions basket = new SelectedConcessions();
        ConcessionItem popcorn = item("1", 500, 150.0);
        basket.addSelection(new NormalSelection(popcorn, 2));
        NormalSelection redeemed = new NormalSelection(popcorn, 1);
        redeemed.setRecognitionQuantity(1);
        basket.addSelection(redeemed);

        // Both selections are for the same item, so they merge into one entry with 2 + 1 = 3
        // units.
        assertEquals(1, basket.getSelections().size());
        assertEquals(3, basket.getBadgeCount(popcorn));
        // One of the three units is redeemed with points, so cash covers 2 × 500 = 1000 cents.
        assertEquals(1000, basket.getTotalCostInCents());
        // Only the redeemed unit costs points, its 150; the other two cost none.
        assertEquals(150.0, basket.getTotalPointsCost(), 0.001);
        assertEquals(1, basket.getQuantityValues("1").getRecognitionQuantity());
    }

    @Test
    public void parentSelectionCountsEachAlternate() {
        // The parent's price is 0; its alternates carry the prices.
        ConcessionItem drink = item("10", 0, null);
        ConcessionItemAlternate small = new ConcessionItemAlternate();
        small.Id = "11";
        small.PriceInCents = 300;
        ConcessionItemAlternate large = new ConcessionItemAlternate();
        large.Id = "12";
        large.PriceInCents = 450;
        drink.AlternateItems = new ConcessionItemAlternate[]{small, large};
        ParentSelection selection = new ParentSelection(drink);
        selection.setQuantity("11", 2);
        selection.setQuantity("12", 1);

        SelectedConcessions basket = new SelectedConcessions();
        basket.addSelection(selection);

        // 2 × 300 + 1 × 450 = 1050 cents across the two alternates.
        assertEquals(1050, basket.getTotalCostInCents());
        assertEquals(2, basket.getQuantityValues("11").getQuantity());
        // Each alternate shows as its own row, so one parent selection gives two display entries.
        assertEquals(2, basket.getSelectionsForDisplay().size());
    }
}
