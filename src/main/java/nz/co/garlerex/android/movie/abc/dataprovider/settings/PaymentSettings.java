/*
 * Settings for how an order is paid: the method, which payment kinds are on, and how long the
 * order is reserved.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface PaymentSettings {

    PaymentMethod getPaymentMethod();

    String getWebPaymentProvider();

    boolean isLoyaltyPointPaymentEnabled();

    boolean isGiftCardPaymentEnabled();

    boolean isGiftCardPinVisible();

    String getCreditDisabledMessage();

    String getAndroidPayPublicKey();

    boolean getPaymentMasterPassEnabled();

    /** Seconds an order stays reserved once tickets are added. */
    int getOrderTimeLimitInSeconds();
}
