package nz.co.garlerex.android.framework.service.requests;

import unnamed.NotificationInfo;
import unnamed.PaymentInfo;

/**
 * The ConfirmOrderRequest is used as a parameter to the ConfirmOrder() request. This request method is used to confirm an
 * order.
 */
public class ConfirmOrderRequest extends ClientRequest {

    /**
     * User session id associated with the transaction.
     */
    public String UserSessionId = null;

    /**
     * Indicates whether the method should cause a payment to be made or not.
     */
    public boolean PerformPayment = false;

    /**
     * Indicates whether a PrintStream should be returned containing the details of the booking.
     */
    public boolean ReturnPrintStream = true;

    /**
     * Indicates whether or not a print stream should be generated.
     */
    public boolean GeneratePrintStream = false;

    /**
     * Indicates a print stream template to use for print stream generation.
     */
    public String PrintTemplateName = null;

    /**
     * Controls how the print stream is composed.
     */
    public int PrintStreamType = 0;

    /**
     * PaymentInfo holds a single payment and PaymentInfoCollection holds an array of them. Both
     * start null.
     */
    public PaymentInfo PaymentInfo = null;

    public PaymentInfo[] PaymentInfoCollection = null;

    /**
     * The customer details start null, and the constructor sets none of them.
     */
    public String CustomerName = null;
    public String CustomerPhone = null;
    public String CustomerEmail = null;
    public String CustomerZipCode = null;

    /**
     * Information used to send notifications should the order be successfully confirmed.
     */
    public NotificationInfo NotificationInfo = null;

    /**
     * A member id to associate with the order.
     */
    public String OptionalMemberId = null;

    /**
     * True if member balances are to be included in the response.
     */
    public boolean OptionalReturnMemberBalances = false;

    /**
     * Indicates the order booking is unpaid.
     */
    public boolean UnpaidBooking = false;

    /**
     * Public constructor.
     *
     * @param clientCompanyId An identifier that identifies the sender of the request via the service.
     * @param clientName      An identifier that identifies the sender of the request via the service.
     */
    public ConfirmOrderRequest(String clientCompanyId, String clientName) {
        // Only the client identifiers are set here. PerformPayment stays false until assigned, so
        // by default confirming an order does not request a payment.
        super(clientCompanyId, clientName);
    }
}
