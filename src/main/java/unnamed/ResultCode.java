package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The result code the ticketing, loyalty and data services answer with. The services send it as
 * a number (fields Result, ResponseCode); Gson maps the number through the names below.
 */
public enum ResultCode {
    @SerializedName("0") OK(0),
    @SerializedName("1") PaymentDeclined(1),
    @SerializedName("2") PostChargeCommitError(2),
    @SerializedName("3") MemberNotFound(3),
    @SerializedName("4") MemberPasswordIncorrect(4);

    private final int abbr;

    ResultCode(int abbr) {
        this.abbr = abbr;
    }

    /**
     * The code for a number the service sent; null for a number this app does not know.
     */
    public static ResultCode findByAbbr(int abbr) {
        for (ResultCode code : values()) {
            if (code.abbr == abbr) {
                return code;
            }
        }
        return null;
    }
}
