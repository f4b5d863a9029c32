package nz.co.garlerex.android.framework.service.responses;

import java.util.List;

import unnamed.ExtendedResultCode;
import unnamed.PaymentInfo;

/**
 * A completed (or failed) order: the order details reply, and the shape the legacy payment reply
 * is mapped to.
 */
public class ConfirmOrderResponse extends Response {
    public ExtendedResultCode ExtendedResultCode;
    public String ErrorDescription;
    public OrderIdentifiers OrderIdentifiers;
    public OrderWebPaymentData OrderWebPaymentData;
    public List<PaymentInfo> PaymentInfoList;
    public String PaymentTokenType;
    public String Barcode;
    public MemberBalance[] MemberBalances;
    public LoyaltyPointsCost[] LoyaltyPointsCost;

    /**
     * The legacy reply holds the order's identifiers at its top level. The order counts as
     * completed when the reply is OK. It carries no web payment data and no payments.
     */
    public static ConfirmOrderResponse mapLegacyToNew(ConfirmOrderResponseLegacy legacy) {
        ConfirmOrderResponse response = new ConfirmOrderResponse();
        response.Result = legacy.Result;
        response.ExtendedResultCode = legacy.ExtendedResultCode;
        response.ErrorDescription = legacy.ErrorDescription;
        OrderIdentifiers identifiers = new OrderIdentifiers();
        identifiers.VistaBookingId = legacy.VistaBookingId;
        identifiers.VistaBookingNumber = legacy.VistaBookingNumber;
        identifiers.VistaTransNumber = legacy.VistaTransNumber;
        identifiers.IsCompletedOrder = legacy.Result == unnamed.ResultCode.OK;
        response.OrderIdentifiers = identifiers;
        response.PaymentTokenType = legacy.PaymentTokenType;
        response.Barcode = legacy.Barcode;
        response.MemberBalances = legacy.MemberBalances;
        response.LoyaltyPointsCost = legacy.LoyaltyPointsCost;
        return response;
    }

    public String getErrorDescription() {
        return ErrorDescription;
    }

    public OrderIdentifiers getOrderIdentifiers() {
        return OrderIdentifiers;
    }

    public OrderWebPaymentData getOrderWebPaymentData() {
        return OrderWebPaymentData;
    }

    public List<PaymentInfo> getPaymentInfoList() {
        return PaymentInfoList;
    }

    public void setPaymentInfoList(List<PaymentInfo> paymentInfoList) {
        this.PaymentInfoList = paymentInfoList;
    }

    public String getPaymentTokenType() {
        return PaymentTokenType;
    }

    public String getBarcode() {
        return Barcode;
    }

    public MemberBalance[] getMemberBalances() {
        return MemberBalances;
    }

    public LoyaltyPointsCost[] getLoyaltyPointsCost() {
        return LoyaltyPointsCost;
    }

    public static class OrderIdentifiers {
        public String VistaBookingId;
        public String VistaBookingNumber;
        public String VistaTransNumber;
        public boolean IsCompletedOrder;

        public String getVistaBookingId() {
            return VistaBookingId;
        }

        public String getVistaBookingNumber() {
            return VistaBookingNumber;
        }

        /**
         * The service sends the transaction number as text; a text that is not a number throws
         * NumberFormatException.
         */
        public int getVistaTransNumber() {
            return Integer.parseInt(VistaTransNumber);
        }

        public boolean isCompletedOrder() {
            return IsCompletedOrder;
        }
    }

    public static class OrderWebPaymentData {
        public boolean IsSuccess;

        public boolean isSuccess() {
            return IsSuccess;
        }
    }

    /**
     * A member's points balance of one balance type after the order.
     */
    public static class MemberBalance {
        public String BalanceTypeID;
        public double PointsRemaining;
        public boolean IsDefault;
        public Float RedemptionRate;

        public String getBalanceTypeID() {
            return BalanceTypeID;
        }

        public double getPointsRemaining() {
            return PointsRemaining;
        }

        public boolean isDefault() {
            return IsDefault;
        }

        public Float getRedemptionRate() {
            return RedemptionRate;
        }
    }

    /**
     * Points spent on the order.
     */
    public static class LoyaltyPointsCost {
        public double Points;

        public double getPoints() {
            return Points;
        }
    }
}
