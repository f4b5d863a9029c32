/*
 * Unit tests for concession model types, which are plain objects built by setting public fields.
 * They cover how ConcessionItem derives its type and prices from its alternates and package
 * children, the quantity limit of ConcessionModifierGroup, and how ExternalPaymentResponse reads a
 * token from its redirect URL. The alternate helper builds the alternates each test needs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConcessionItemTest {

    /**
     * The price is an Integer, so a test can give an alternate no price at all.
     */
    private static ConcessionItemAlternate alternate(String id, Integer price) {
        ConcessionItemAlternate alternate = new ConcessionItemAlternate();
        alternate.Id = id;
        alternate.PriceInCents = price;
        return alternate;
    }

    @Test
    public void aParentShowsItsCheapestAlternate() {
        ConcessionItem popcorn = new ConcessionItem();
        popcorn.PriceInCents = 600;
        assertEquals(ConcessionType.SIMPLE, popcorn.getType());

        popcorn.AlternateItems = new ConcessionItemAlternate[]{alternate("1", 700), alternate("2", null), alternate("3", 500)};
        assertEquals(ConcessionType.PARENT, popcorn.getType());
        // The null-priced alternate is not taken as zero: the lowest of 700, none and 500 is 500.
        assertEquals(500, popcorn.getLowestAlternatePrice());
        // Children at 700 and 500 differ from each other, and neither matches the parent's 600.
        assertFalse(popcorn.isChildrenHaveSamePrice());
        assertFalse(popcorn.isChildrenParentSamePrice());
    }

    @Test
    public void aPackageWithoutChoicesIsSimple() {
        ConcessionPackageChildItem drink = new ConcessionPackageChildItem();
        drink.AlternateItems = new ConcessionItemAlternate[]{alternate("1", 0)};
        ConcessionItem combo = new ConcessionItem();
        combo.PackageChildItems = new ConcessionPackageChildItem[]{drink};
        assertEquals(ConcessionType.PACKAGE_SIMPLE, combo.getType());

        // The same child object is changed in place, so getType is worked out afresh on each call.
        // Two alternates give the child a choice, hence PACKAGE.
        drink.AlternateItems = new ConcessionItemAlternate[]{alternate("1", 0), alternate("2", 0)};
        assertEquals(ConcessionType.PACKAGE, combo.getType());
    }

    @Test
    public void aModifierGroupMaximumOfZeroMeansNoLimit() {
        ConcessionModifierGroup group = new ConcessionModifierGroup();
        group.MaximumQuantity = 2;
        assertTrue(group.validateMaximumQuantity(2));
        assertFalse(group.validateMaximumQuantity(3));
        group.MaximumQuantity = 0;
        // A maximum of 0 accepts any count, here 30.
        assertTrue(group.validateMaximumQuantity(30));
    }

    @Test
    public void theTokenIsReadFromTheRedirectUrl() {
        ExternalPaymentResponse response = new ExternalPaymentResponse();
        response.PaymentRedirectUrl = "https://pay.example/checkout?session=9&token=EC%2D42#top";
        // Only the token parameter is read: %2D decodes to a dash, and the #top fragment is left
        // out. A URL with no query gives null.
        assertEquals("EC-42", response.getTokenFromRedirectUrl());
        response.PaymentRedirectUrl = "https://pay.example/checkout";
        assertNull(response.getTokenFromRedirectUrl());
    }
}
