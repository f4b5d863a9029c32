/*
 * Represents a loyalty-card share of a payment. It is sent as an SVS tender carrying the card
 * number and amount, and getType is what sets it apart from a gift card. The card number and the
 * int balance follow the base fields in the Parcel.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentTenderCategory;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;

import unnamed.PaymentInfo;

public class LoyaltyCardPartialPayment extends PartialPayment {
    public String LoyaltyCardNumber = "";
    /**
     * The balance is kept on this object and carried through the Parcel, but toApiModel does not
     * send it.
     */
    public int balanceInCents = 0;

    /**
     * Amount and balance both start at 0 until they are set.
     */
    public LoyaltyCardPartialPayment() { }

    public LoyaltyCardPartialPayment(Parcel in) {
        super(in);

        this.LoyaltyCardNumber = in.readString();
        // Read as an int after the card number, the same order in which writeToParcel writes them.
        this.balanceInCents = in.readInt();
    }

    @Override
    public PaymentInfo toApiModel() {
        PaymentInfo paymentInfo = new PaymentInfo();

        paymentInfo.PaymentValueCents = getAmountInCents();
        paymentInfo.BillFullOutstandingAmount = false;
        paymentInfo.CardNumber = this.LoyaltyCardNumber;
        // Uses the same SVS category as the gift-card payment, so the API model alone does not
        // tell the two apart.
        paymentInfo.PaymentTenderCategory = PaymentTenderCategory.SVS.toString();

        return paymentInfo;
    }

    @Override
    public PaymentOptionType getType() {
        return PaymentOptionType.LOYALTY_GIFT_CARD;
    }

    public static Parcelable.Creator<LoyaltyCardPartialPayment> CREATOR =
            new Parcelable.Creator<LoyaltyCardPartialPayment>()
            {
                @Override
                public LoyaltyCardPartialPayment createFromParcel(Parcel in) {
                    return new LoyaltyCardPartialPayment(in);
                }

                @Override
                public LoyaltyCardPartialPayment[] newArray(int size) {
                    return new LoyaltyCardPartialPayment[size];
                }
            };

    @Override
    public void writeToParcel(Parcel out, int flag) {
        super.writeToParcel(out, flag);
        out.writeString(this.LoyaltyCardNumber);
        out.writeInt(this.balanceInCents);
    }
}
