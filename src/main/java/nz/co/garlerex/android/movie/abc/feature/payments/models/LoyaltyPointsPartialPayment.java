/*
 * Represents a loyalty-points share of a payment. A points amount (a double) and a points value in
 * cents (a long) are held in private fields set by setters, apart from the base int amount.
 * toApiModel sends only the base amount, card number and member id under the LOYALTY tender
 * category. Parcel order: base fields, points, points cents, card number, member id.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentTenderCategory;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;

import unnamed.PaymentInfo;

public class LoyaltyPointsPartialPayment extends PartialPayment implements PartialPaymentWithPointsAmount {
    /**
     * Both are null by default, so PaymentInfo gets null CardNumber and MemberId unless they are
     * assigned.
     */
    public String LoyaltyCardNumber = null;
    public String MemberId = null;

    /**
     * Nothing here keeps these two values in step with the base amount. For example, after
     * setAmountInCents(1500) the field mLoyaltyPointsAmountInCents still reads 0 until
     * setLoyaltyPointsAmountInCents is called.
     */
    private double mLoyaltyPointsAmount = 0;
    private long mLoyaltyPointsAmountInCents = 0;

    public LoyaltyPointsPartialPayment() { }

    public LoyaltyPointsPartialPayment(Parcel in) {
        super(in);

        // Must be read as a double and then a long, in the same order and with the same types as
        // writeToParcel. Mixing them up would shift every later read.
        mLoyaltyPointsAmount = in.readDouble();
        mLoyaltyPointsAmountInCents = in.readLong();
        LoyaltyCardNumber = in.readString();
        MemberId = in.readString();
    }

    @Override
    public PaymentInfo toApiModel() {
        PaymentInfo paymentInfo = new PaymentInfo();

        // The base amount, not the points cents value, becomes PaymentValueCents.
        paymentInfo.PaymentValueCents = getAmountInCents();
        paymentInfo.BillFullOutstandingAmount = false;
        paymentInfo.CardNumber = this.LoyaltyCardNumber;
        paymentInfo.MemberId = this.MemberId;
        paymentInfo.PaymentTenderCategory = PaymentTenderCategory.LOYALTY.toString();

        return paymentInfo;
    }

    public void setLoyaltyPointsAmount(double amount) {
        mLoyaltyPointsAmount = amount;
    }

    /**
     * Implements the points getter required by PartialPaymentWithPointsAmount.
     */
    @Override
    public double getLoyaltyPointsAmount() {
        return mLoyaltyPointsAmount;
    }

    public long getLoyaltyPointsAmountInCents() {
        return mLoyaltyPointsAmountInCents;
    }

    public void setLoyaltyPointsAmountInCents(long amountInCents) {
        mLoyaltyPointsAmountInCents = amountInCents;
    }

    @Override
    public PaymentOptionType getType() {
        return PaymentOptionType.LOYALTY_POINTS;
    }

    public static Parcelable.Creator<LoyaltyPointsPartialPayment> CREATOR =
            new Parcelable.Creator<LoyaltyPointsPartialPayment>()
            {
                @Override
                public LoyaltyPointsPartialPayment createFromParcel(Parcel in) {
                    return new LoyaltyPointsPartialPayment(in);
                }

                @Override
                public LoyaltyPointsPartialPayment[] newArray(int size) {
                    return new LoyaltyPointsPartialPayment[size];
                }
            };

    @Override
    public void writeToParcel(Parcel out, int flag) {
        super.writeToParcel(out, flag);

        // The primitives are written before the strings, matching the Parcel constructor.
        out.writeDouble(mLoyaltyPointsAmount);
        out.writeLong(mLoyaltyPointsAmountInCents);
        out.writeString(this.LoyaltyCardNumber);
        out.writeString(this.MemberId);
    }
}
