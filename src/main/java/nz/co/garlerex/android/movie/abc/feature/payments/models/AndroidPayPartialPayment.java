/*
 * Holds the Android Pay share of a payment, which is a token plus an amount in cents, and turns it
 * into a PaymentInfo tagged with the "AndroidPay" token type. It survives a Parcel round trip
 * because the base class writes its own fields first and the token is appended after them, so the
 * Parcel constructor must read them back in that same order.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;

import unnamed.PaymentInfo;

public class AndroidPayPartialPayment extends PartialPayment{

    public static final String ANDROID_PAY_TOKEN_TYPE = "AndroidPay";

    public String PaymentToken;

    /**
     * PaymentToken stays null here, so toApiModel sends a null token unless the field is assigned
     * later.
     */
    public AndroidPayPartialPayment(int amountInCents) {
        super(amountInCents);
    }

    public AndroidPayPartialPayment(String token, int amountInCents) {
        super(amountInCents);

        this.PaymentToken = token;
    }

    public AndroidPayPartialPayment(Parcel in) {
        super(in);

        // Read only after super(in), because writeToParcel writes the token after every base
        // field.
        this.PaymentToken = in.readString();
    }

    @Override
    public PaymentInfo toApiModel() {
        PaymentInfo paymentInfo = new PaymentInfo();

        // Only the token, its type and the amount are sent.
        paymentInfo.PaymentToken = this.PaymentToken;
        paymentInfo.PaymentTokenType = ANDROID_PAY_TOKEN_TYPE;
        paymentInfo.PaymentValueCents = getAmountInCents();

        return paymentInfo;
    }

    @Override
    public PaymentOptionType getType() {
        return PaymentOptionType.ANDROID_PAY;
    }

    public static Parcelable.Creator<AndroidPayPartialPayment> CREATOR =
            new Parcelable.Creator<AndroidPayPartialPayment>()
            {
                @Override
                public AndroidPayPartialPayment createFromParcel(Parcel in) {
                    return new AndroidPayPartialPayment(in);
                }

                @Override
                public AndroidPayPartialPayment[] newArray(int size) {
                    return new AndroidPayPartialPayment[size];
                }
            };

    @Override
    public void writeToParcel(Parcel out, int flag) {
        super.writeToParcel(out, flag);
        // The token is the last value written. Any new field has to be appended here and read at
        // the same position in the Parcel constructor.
        out.writeString(this.PaymentToken);
    }
}
