package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The detail code that goes with a ResultCode (field ExtendedResultCode), sent as a number.
 */
public enum ExtendedResultCode {
    @SerializedName("0") OK,
    @SerializedName("1") UnexpectedError,
    @SerializedName("2") VoucherPinRequired,
    @SerializedName("3") VoucherPinIncorrect,
    @SerializedName("4") VouchersDisallowed,
    @SerializedName("5") VoucherNotValid,
    @SerializedName("6") DuplicateVoucher,
    @SerializedName("7") NumberOfVoucherRedemptionsExceeded
}
