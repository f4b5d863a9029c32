/*
 * Represents a share of a payment made with a saved wallet card. toApiModel sends only the card's
 * access token and the amount, under tender category "CREDIT" with BillFullOutstandingAmount set
 * to true. The card travels through the Parcel as a Serializable after the base fields.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;
import nz.co.garlerex.android.movie.abc.models.WalletCard;

import unnamed.PaymentInfo;

public class WalletCardPartialPayment extends PartialPayment {

    /**
     * Final and set once by either constructor. It must be non-null before toApiModel runs,
     * because that method calls getAccessToken on it.
     */
    public final WalletCard card;

    public WalletCardPartialPayment(WalletCard card, int amountInCents) {
        super(amountInCents);
        this.card = card;
    }

    public WalletCardPartialPayment(Parcel in) {
        super(in);

        // The cast relies on writeToParcel having written a WalletCard at this position.
        card = (WalletCard) in.readSerializable();
    }

    @Override
    public PaymentInfo toApiModel() {
        PaymentInfo paymentInfo = new PaymentInfo();

        // True here, while the credit, gift and loyalty payments set it to false.
        paymentInfo.BillFullOutstandingAmount = true;
        paymentInfo.PaymentTenderCategory = "CREDIT";
        paymentInfo.WalletAccessToken = card.getAccessToken();
        paymentInfo.PaymentValueCents = getAmountInCents();

        return paymentInfo;
    }

    @Override
    public PaymentOptionType getType() {
        return PaymentOptionType.SAVED_CARD;
    }

    public static Parcelable.Creator<WalletCardPartialPayment> CREATOR =
            new Parcelable.Creator<WalletCardPartialPayment>()
            {
                @Override
                public WalletCardPartialPayment createFromParcel(Parcel in) {
                    return new WalletCardPartialPayment(in);
                }

                @Override
                public WalletCardPartialPayment[] newArray(int size) {
                    return new WalletCardPartialPayment[size];
                }
            };

    @Override
    public void writeToParcel(Parcel out, int flag) {
        super.writeToParcel(out, flag);

        // Written with Java serialization rather than as a Parcelable, so WalletCard must stay
        // Serializable.
        out.writeSerializable(card);
    }
}
