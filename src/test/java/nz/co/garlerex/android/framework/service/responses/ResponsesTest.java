/*
 * Unit tests for reading service replies: numeric result codes parsed into ResultCode, a legacy
 * order confirmation mapped into the current response, and a ticket's user price taking a discount
 * over the list price. Each test builds its input by hand, either as a JSON string given to
 * Json.parse or by setting public fields directly, so no server is involved.
 */
package nz.co.garlerex.android.framework.service.responses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import nz.co.garlerex.android.framework.model.DiscountInfo;
import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

import org.junit.Test;

import unnamed.ResultCode;

public class ResponsesTest {

    @Test
    public void numericResultCodesAreReadAsResultCodes() {
        GiftCard card = Json.parse("{\"ResponseCode\":0,\"CardNumber\":\"6001\",\"BalanceInCents\":2500}", GiftCard.class);
        assertEquals(ResultCode.OK, card.getResult());

        GiftCard declined = Json.parse("{\"ResponseCode\":1,\"BalanceInCents\":0}", GiftCard.class);
        assertEquals(ResultCode.PaymentDeclined, declined.getResult());
        // findByAbbr gives null rather than throwing for a code outside 0 to 4, so callers must
        // handle an unknown result themselves.
        assertNull(ResultCode.findByAbbr(99));
    }

    @Test
    public void aLegacyPaymentReplyKeepsItsOrderIdentifiers() {
        ConfirmOrderResponseLegacy legacy = Json.parse(
                "{\"Result\":0,\"VistaBookingId\":\"WEB-1\",\"VistaBookingNumber\":\"77\",\"VistaTransNumber\":\"1234\","
                        + "\"MemberBalances\":[{\"PointsRemaining\":350,\"IsDefault\":true}]}",
                ConfirmOrderResponseLegacy.class);

        ConfirmOrderResponse response = ConfirmOrderResponse.mapLegacyToNew(legacy);

        assertEquals(ResultCode.OK, response.getResult());
        assertEquals("WEB-1", response.getOrderIdentifiers().getVistaBookingId());
        // The legacy reply sends the transaction number as the string "1234", and it is read back
        // here as the int 1234.
        assertEquals(1234, response.getOrderIdentifiers().getVistaTransNumber());
        assertTrue(response.getOrderIdentifiers().isCompletedOrder());
        // The delta of 0 makes the points match exactly; the balance checked is the first and only
        // one sent, marked IsDefault.
        assertEquals(350, response.getMemberBalances()[0].getPointsRemaining(), 0);
    }

    /**
     * The exception is expected from the whole map-then-read chain, so the test does not pin down
     * which of the two steps throws.
     */
    @Test(expected = NumberFormatException.class)
    public void aTransactionNumberThatIsNotANumberThrows() {
        ConfirmOrderResponseLegacy legacy = new ConfirmOrderResponseLegacy();
        legacy.VistaTransNumber = "n/a";
        ConfirmOrderResponse.mapLegacyToNew(legacy).getOrderIdentifiers().getVistaTransNumber();
    }

    @Test
    public void theUserPaysTheDiscountedTicketPrice() {
        SessionTicketType adult = new SessionTicketType();
        adult.PriceInCents = 1800;
        // With no Discount set, the user pays the list price of 1800 cents.
        assertEquals(1800, adult.getUserPriceInCents());

        adult.Discount = new DiscountInfo();
        adult.Discount.PriceToUseInCents = 1200;
        // Once a discount is attached, its PriceToUseInCents of 1200 replaces the 1800 list price.
        assertEquals(1200, adult.getUserPriceInCents());
    }
}
