package unnamed;

import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;

/**
 * A StartExternalPayment request built in one go from the order's details, for sending as a JSON
 * body. It names the client app and carries how the customer is to be notified.
 */
public class StartExternalPaymentRequestBody extends StartExternalPaymentRequest {
    public String OptionalClientName;
    public NotificationInfo NotificationInfo;

    public StartExternalPaymentRequestBody(String userSessionId, boolean autoCompleteOrder, String clientName,
                                           String clientId, String clientClass, String paymentMethod,
                                           String returnUrl, boolean isInAppPayment, String email, String phone,
                                           String lastName, String zipCode, String firstName, String optionalMemberId,
                                           NotificationInfo notificationInfo) {
        super(clientClass, clientId);
        this.UserSessionId = userSessionId;
        this.AutoCompleteOrder = autoCompleteOrder;
        this.OptionalClientName = clientName;
        this.ExternalPaymentInfo = new ExternalPaymentInfo(paymentMethod, returnUrl, isInAppPayment);
        CustomerInfo customer = new CustomerInfo(email, phone, firstName + ' ' + lastName, zipCode, firstName, lastName);
        this.OrderCompletionInfo = new OrderCompletionInfo(customer, null, null, false, optionalMemberId);
        this.NotificationInfo = notificationInfo;
    }
}
