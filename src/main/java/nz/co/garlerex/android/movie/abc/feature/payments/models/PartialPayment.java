/*
 * Abstract base for every kind of payment share. It holds the amount in cents plus display state:
 * title, note, error message, display amount and failed flag. It defines the start of the Parcel
 * layout, which each subclass extends by calling super(in) first and super.writeToParcel first and
 * then appending its own fields. Subclasses supply toApiModel and getType, and
 * toApiModelWithPaymentSystemId wraps toApiModel to add a payment system id. isExclusive defaults
 * to false and isSingleUse to true, and subclasses may override either.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;

import unnamed.PaymentInfo;

public abstract class PartialPayment implements Parcelable {
    /**
     * Stored as an int, so the largest value is 2147483647 cents, which is 21,474,836.47 in
     * currency units.
     */
    private int mAmountInCents;
    private String mTitle;
    private String mNote;
    private String mErrorMessage;
    private String mDisplayAmount;
    private boolean mFailed;

    /**
     * The amount starts at 0 and every string starts as null.
     */
    public PartialPayment() { }

    /**
     * Protected, so it is only reached through the Parcel constructors of subclasses. Its read
     * order must match writeToParcel below.
     */
    protected PartialPayment(Parcel source) {
        mAmountInCents = source.readInt();
        mTitle = source.readString();
        mNote = source.readString();
        mErrorMessage = source.readString();
        mDisplayAmount = source.readString();
        // 1 means failed and any other value means not failed.
        mFailed = source.readInt() == 1;
    }

    public PartialPayment(int amountInCents) {
        this.mAmountInCents = amountInCents;
    }

    public int getAmountInCents() {
        return this.mAmountInCents;
    }

    public void setAmountInCents(int amountInCents) {
        this.mAmountInCents = amountInCents;
    }

    public abstract PaymentInfo toApiModel();

    public boolean isExclusive() {
        // The web payment overrides this to return true.
        return false;
    }

    /**
     * The gift-card payment overrides this to return false.
     */
    public boolean isSingleUse() { return true; }

    public PaymentInfo toApiModelWithPaymentSystemId(String paymentSystemId) {
        // Takes the subclass's API model and then sets PaymentSystemId on it. Each toApiModel
        // shown builds a new PaymentInfo, so this change touches only the returned object.
        PaymentInfo paymentInfo = toApiModel();

        paymentInfo.PaymentSystemId = paymentSystemId;

        return paymentInfo;
    }

    public abstract PaymentOptionType getType();

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getNote() {
        return mNote;
    }

    public void setNote(String note) {
        mNote = note;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getDisplayAmount() {
        return mDisplayAmount;
    }

    public void setDisplayAmount(String displayAmount) {
        mDisplayAmount = displayAmount;
    }

    public boolean isFailed() {
        return mFailed;
    }

    public void setFailed(boolean failed) {
        mFailed = failed;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the shown fields hold file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // Writes the base fields first, then subclasses append theirs. Amount and flag go as ints
        // and the four strings go in between.
        out.writeInt(this.mAmountInCents);
        out.writeString(this.mTitle);
        out.writeString(mNote);
        out.writeString(mErrorMessage);
        out.writeString(mDisplayAmount);
        out.writeInt(mFailed ? 1 : 0);
    }
}
