/*
 * Carries the card details typed in for the credit or debit share of a payment. toApiModel turns
 * them into a PaymentInfo with tender category "CREDIT" and BillFullOutstandingAmount set to
 * false. All ten fields follow the base fields in one fixed Parcel order, so writeToParcel and the
 * Parcel constructor must be changed together. toApiModel copies the CVC, expiry, number, type and
 * wallet flag. The name, hash, issue number and zip code stay only on this object and in the
 * Parcel.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;

import unnamed.PaymentInfo;

public class CreditCardPartialPayment extends PartialPayment {

    /**
     * Fields that start as "" are sent as empty strings when left unset. CardHash, CardIssueNumber
     * and CardType start as null instead.
     */
    public String NameOnCard = "";
    public String CardCVC = "";
    public String CardExpiryMonth = "";
    public String CardExpiryYear = "";
    public String CardHash = null;
    public String CardIssueNumber = null;
    public String CardNumber = "";
    public String CardType = null;
    public String CustomerZipCode = "";
    public boolean SaveCardToWallet = false;

    public CreditCardPartialPayment(int amountInCents)
    {
        // Every card field keeps its default until the caller assigns it.
        super(amountInCents);
    }

    public CreditCardPartialPayment(Parcel in) {
        super(in);

        this.NameOnCard = in.readString();
        this.CardCVC = in.readString();
        this.CardExpiryMonth = in.readString();
        this.CardExpiryYear = in.readString();
        this.CardHash = in.readString();
        this.CardIssueNumber = in.readString();
        this.CardNumber = in.readString();
        this.CardType = in.readString();
        this.CustomerZipCode = in.readString();
        // The boolean travels as an int: 1 reads back as true and any other value as false,
        // matching the encoding used in writeToParcel.
        this.SaveCardToWallet = in.readInt() == 1;
    }

    @Override
    public PaymentInfo toApiModel() {
        PaymentInfo paymentInfo = new PaymentInfo();

        // Set explicitly to false. The wallet-card payment sets the same flag to true.
        paymentInfo.BillFullOutstandingAmount = false;
        paymentInfo.CardCVC = this.CardCVC;
        paymentInfo.CardExpiryMonth = this.CardExpiryMonth;
        paymentInfo.CardExpiryYear = this.CardExpiryYear;
        paymentInfo.CardNumber = this.CardNumber;
        paymentInfo.CardType = this.CardType;
        paymentInfo.PaymentTenderCategory = "CREDIT";
        paymentInfo.SaveCardToWallet = this.SaveCardToWallet;
        paymentInfo.PaymentValueCents = getAmountInCents();

        return paymentInfo;
    }

    @Override
    public PaymentOptionType getType() {
        return PaymentOptionType.CREDIT_DEBIT;
    }

    public static Parcelable.Creator<CreditCardPartialPayment> CREATOR =
            new Parcelable.Creator<CreditCardPartialPayment>()
            {
                @Override
                public CreditCardPartialPayment createFromParcel(Parcel in) {
                    return new CreditCardPartialPayment(in);
                }

                @Override
                public CreditCardPartialPayment[] newArray(int size) {
                    return new CreditCardPartialPayment[size];
                }
            };

    @Override
    public void writeToParcel(Parcel out, int flag) {
        super.writeToParcel(out, flag);

        // This order has to match the read order in the Parcel constructor exactly, because a
        // Parcel holds positional values and no field names.
        out.writeString(this.NameOnCard);
        out.writeString(this.CardCVC);
        out.writeString(this.CardExpiryMonth);
        out.writeString(this.CardExpiryYear);
        out.writeString(this.CardHash);
        out.writeString(this.CardIssueNumber);
        out.writeString(this.CardNumber);
        out.writeString(this.CardType);
        out.writeString(this.CustomerZipCode);
        out.writeInt(this.SaveCardToWallet ? 1 : 0);
    }
}
