/*
 * Represents a gift-card share of a payment. It sends the card number and PIN in PaymentInfo's
 * CardNumber and CardCVC slots under the SVS tender category. Unlike the base default, it reports
 * that it is not single use. In the Parcel, the base fields come first, then the number, then the
 * PIN.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentTenderCategory;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;

import unnamed.PaymentInfo;

public class GiftCardPartialPayment extends PartialPayment {
    public String GiftCardNumber = "";
    public String GiftCardPIN = "";

    /**
     * The amount starts at 0 through the base no-argument constructor, so it has to be set with
     * setAmountInCents before toApiModel is used.
     */
    public GiftCardPartialPayment() { }

    public GiftCardPartialPayment(Parcel in) {
        super(in);

        this.GiftCardNumber = in.readString();
        // Read in the same order writeToParcel writes: number first, then PIN.
        this.GiftCardPIN = in.readString();
    }

    @Override
    public PaymentInfo toApiModel() {
        PaymentInfo paymentInfo = new PaymentInfo();

        paymentInfo.PaymentValueCents = getAmountInCents();
        paymentInfo.BillFullOutstandingAmount = false;
        paymentInfo.CardNumber = this.GiftCardNumber;
        // The PIN goes in the CVC field, since PaymentInfo has no separate PIN slot here.
        paymentInfo.CardCVC = this.GiftCardPIN;
        paymentInfo.PaymentTenderCategory = PaymentTenderCategory.SVS.toString();

        return paymentInfo;
    }

    @Override
    public boolean isSingleUse() { return false; }

    @Override
    public PaymentOptionType getType() {
        return PaymentOptionType.GIFT_CARD;
    }

    public static Parcelable.Creator<GiftCardPartialPayment> CREATOR =
            new Parcelable.Creator<GiftCardPartialPayment>()
            {
                @Override
                public GiftCardPartialPayment createFromParcel(Parcel in) {
                    return new GiftCardPartialPayment(in);
                }

                @Override
                public GiftCardPartialPayment[] newArray(int size) {
                    return new GiftCardPartialPayment[size];
                }
            };

    @Override
    public void writeToParcel(Parcel out, int flag) {
        super.writeToParcel(out, flag);

        out.writeString(this.GiftCardNumber);
        out.writeString(this.GiftCardPIN);
    }
}
