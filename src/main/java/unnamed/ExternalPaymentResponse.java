package unnamed;

import nz.co.garlerex.android.framework.service.responses.Response;

/**
 * The answer to StartExternalPayment: the URL of the provider's payment page. The page's token is
 * the URL's "token" query parameter.
 */
public class ExternalPaymentResponse extends Response {
    public ExtendedResultCode ExtendedResultCode;
    public String PaymentRedirectUrl;

    public String getRedirectUrl() {
        return PaymentRedirectUrl;
    }

    /**
     * The decoded value of the redirect URL's "token" parameter; null when there is none.
     */
    public String getTokenFromRedirectUrl() {
        if (PaymentRedirectUrl == null || PaymentRedirectUrl.indexOf('?') < 0) {
            return null;
        }
        String query = PaymentRedirectUrl.substring(PaymentRedirectUrl.indexOf('?') + 1);
        int fragment = query.indexOf('#');
        if (fragment >= 0) {
            query = query.substring(0, fragment);
        }
        for (String parameter : query.split("&")) {
            int equals = parameter.indexOf('=');
            if (equals > 0 && parameter.substring(0, equals).equals("token")) {
                try {
                    return java.net.URLDecoder.decode(parameter.substring(equals + 1), "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
