package nz.co.garlerex.android.framework.service.requests;

import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;

/**
 * Starts a payment with an external provider. With AutoCompleteOrder and OrderCompletionInfo the
 * order is completed as part of the payment.
 */
public class StartExternalPaymentRequest extends ClientRequest {
    public String UserSessionId;
    public boolean AutoCompleteOrder;
    public ExternalPaymentInfo ExternalPaymentInfo;
    public OrderCompletionInfo OrderCompletionInfo;

    public StartExternalPaymentRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }

    /**
     * Encapsulates the fields of an external payment.
     */
    public static class ExternalPaymentInfo {
        /**
         * The payment method expected to be used.
         */
        public final String PaymentMethod;

        /**
         * Payment connector specific data items. Null if not used.
         */
        public final List<KeyValuePair> PaymentConnectorParameters;

        /**
         * The url that an external payment provider should redirect back to.
         */
        public final String ReturnUrl;

        /**
         * All fields are final, so an instance cannot change after construction.
         */
        public final boolean IsInAppPayment;

        /**
         * Leaves PaymentConnectorParameters null. Use the four-argument form to pass connector data.
         */
        public ExternalPaymentInfo(String PaymentMethod, String ReturnUrl, boolean IsInAppPayment) {
            this.PaymentMethod = PaymentMethod;
            this.ReturnUrl = ReturnUrl;
            this.PaymentConnectorParameters = null;
            this.IsInAppPayment = IsInAppPayment;
        }

        /**
         * Keeps the list reference as passed rather than copying it, so later changes to the caller's
         * list show here. Null is also accepted.
         */
        public ExternalPaymentInfo(String PaymentMethod, String ReturnUrl, boolean IsInAppPayment, List<KeyValuePair> ExternalPaymentParameters) {
            this.PaymentMethod = PaymentMethod;
            this.ReturnUrl = ReturnUrl;
            this.PaymentConnectorParameters = ExternalPaymentParameters;
            this.IsInAppPayment = IsInAppPayment;
        }
    }

    /**
     * The customer the completed order is booked for.
     */
    public static class CustomerInfo {
        public final String Email;
        public final String Phone;
        public final String Name;
        public final String ZipCode;
        public final String FirstName;
        public final String LastName;

        public CustomerInfo(String email, String phone, String name, String zipCode, String firstName, String lastName) {
            this.Email = email;
            this.Phone = phone;
            this.Name = name;
            this.ZipCode = zipCode;
            this.FirstName = firstName;
            this.LastName = lastName;
        }
    }

    /**
     * The print stream options, the same ones ConfirmOrderRequest carries.
     */
    public static class PrintSettings {
        public final boolean ReturnPrintStream;
        public final String PrintTemplateName;
        public final int PrintStreamType;
        public final boolean GeneratePrintStream;

        public PrintSettings(boolean returnPrintStream, String printTemplateName, int printStreamType, boolean generatePrintStream) {
            this.ReturnPrintStream = returnPrintStream;
            this.PrintTemplateName = printTemplateName;
            this.PrintStreamType = printStreamType;
            this.GeneratePrintStream = generatePrintStream;
        }
    }

    /**
     * What the server needs to complete the order once the payment has gone through.
     */
    public static class OrderCompletionInfo {
        public final CustomerInfo CustomerDetails;
        public final PrintSettings PrintSettings;
        public final String BookingNotes;
        public final boolean UnpaidBooking;
        public final String OptionalMemberId;

        public OrderCompletionInfo(CustomerInfo customerDetails, PrintSettings printSettings, String bookingNotes, boolean unpaidBooking, String optionalMemberId) {
            this.CustomerDetails = customerDetails;
            this.PrintSettings = printSettings;
            this.BookingNotes = bookingNotes;
            this.UnpaidBooking = unpaidBooking;
            this.OptionalMemberId = optionalMemberId;
        }
    }
}
