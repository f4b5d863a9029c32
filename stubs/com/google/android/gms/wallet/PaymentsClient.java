// Stands in for com.google.android.gms.wallet.PaymentsClient of Play services' wallet (Google
// Pay, not served here). A billing stand-in: without Play services nothing is paid here, so it is
// never ready to pay, and loading payment data fails with no payment.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new IllegalStateException("Google Pay is not available on this device"));
    }
}
