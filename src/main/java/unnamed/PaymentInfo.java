package unnamed;

/**
 * One payment of an order, as sent with ConfirmOrder. The order service reports back on each
 * payment in PaymentStatus ("P" paid, "D" declined) with an error code and description.
 */
public class PaymentInfo {
    public int PaymentValueCents;
    public boolean BillFullOutstandingAmount;
    public String CardNumber;
    public String CardCVC;
    public String CardExpiryMonth;
    public String CardExpiryYear;
    public String CardType;
    /**
     * "CREDIT", "SVS" (gift card) or "LOYALTY".
     */
    public String PaymentTenderCategory;
    public String MemberId;
    public String WalletAccessToken;
    public String PaymentToken;
    public String PaymentTokenType;
    public String BankReference;
    public String PaymentSystemId;
    public boolean SaveCardToWallet;
    public String PaymentStatus;
    public String PaymentErrorCode;
    public String PaymentErrorDescription;
}
