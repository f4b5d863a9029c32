/*
 * Mutable holder for one external payment attempt: its redirect URL, token and starting request,
 * and the outcome of success flag, bank reference and masked card number.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;

public class ExternalPaymentState
{
    public String redirectUrl;
    public String token;
    public StartExternalPaymentRequest request;
    public boolean isSucceeded;
    public String bankReference;
    public String maskedCardNumber;

    /**
     * Returns every field to null or false so a later attempt starts without leftover data.
     */
    public void reset()
    {
        this.redirectUrl = null;
        this.token = null;
        this.request = null;
        this.isSucceeded = false;
        this.bankReference = null;
        this.maskedCardNumber = null;
    }
}
