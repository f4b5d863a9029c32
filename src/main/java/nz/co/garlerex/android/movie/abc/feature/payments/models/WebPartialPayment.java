/*
 * Represents a share of a payment completed through a web flow, and marks itself as exclusive.
 * toApiModel sends only the bank reference, amount and card type. PaymentMethod and Parameters are
 * kept on the object and in the Parcel. Parcel order: base fields, bank reference, card type,
 * payment method, then a typed list of KeyValuePair.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;

import unnamed.PaymentInfo;

public class WebPartialPayment extends PartialPayment {
    public String BankReference;
    public String CardType = "";

    public String PaymentMethod = null;
    /**
     * Null by default, but after a Parcel round trip it is always a list and never null, because a
     * null value is written as an empty list.
     */
    public List<KeyValuePair> Parameters = null;

    public WebPartialPayment(int amountInCents) {
        super(amountInCents);
    }

    public WebPartialPayment(Parcel in) {
        super(in);

        this.BankReference = in.readString();
        this.CardType = in.readString();
        PaymentMethod = in.readString();
        Parameters = new ArrayList<>();
        // readTypedList fills the new list using KeyValuePair.CREATOR, so the list must have been
        // written with writeTypedList.
        in.readTypedList(Parameters, KeyValuePair.CREATOR);
    }

    @Override
    public boolean isExclusive() {
        // The only override of the base default of false among these payment types.
        return true;
    }

    @Override
    public PaymentInfo toApiModel() {
        PaymentInfo paymentInfo = new PaymentInfo();

        paymentInfo.BankReference = this.BankReference;
        paymentInfo.PaymentValueCents = getAmountInCents();
        paymentInfo.CardType = this.CardType;

        return paymentInfo;
    }

    @Override
    public PaymentOptionType getType() {
        return PaymentOptionType.WEB;
    }

    public static Parcelable.Creator<WebPartialPayment> CREATOR =
            new Parcelable.Creator<WebPartialPayment>()
            {
                @Override
                public WebPartialPayment createFromParcel(Parcel in) {
                    return new WebPartialPayment(in);
                }

                @Override
                public WebPartialPayment[] newArray(int size) {
                    return new WebPartialPayment[size];
                }
            };

    @Override
    public void writeToParcel(Parcel out, int flag) {
        super.writeToParcel(out, flag);

        out.writeString(this.BankReference);
        out.writeString(this.CardType);
        out.writeString(PaymentMethod);
        // A null list is written as an empty one so the reader always finds a list. For example,
        // null Parameters is written with size 0 and read back as an empty ArrayList.
        out.writeTypedList(Parameters == null ? new ArrayList() : Parameters);
    }
}
