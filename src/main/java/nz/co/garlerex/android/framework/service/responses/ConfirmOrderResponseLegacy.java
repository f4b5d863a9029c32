package nz.co.garlerex.android.framework.service.responses;

import unnamed.ExtendedResultCode;

/**
 * The payment reply in its older, flat shape. ConfirmOrderResponse.mapLegacyToNew turns it into a
 * ConfirmOrderResponse.
 */
public class ConfirmOrderResponseLegacy extends Response {
    public ExtendedResultCode ExtendedResultCode;
    public String ErrorDescription;
    public String VistaBookingId;
    public String VistaBookingNumber;
    public String VistaTransNumber;
    public String PaymentTokenType;
    public String Barcode;
    public ConfirmOrderResponse.MemberBalance[] MemberBalances;
    public ConfirmOrderResponse.LoyaltyPointsCost[] LoyaltyPointsCost;
}
