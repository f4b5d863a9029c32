/*
 * Models a whole booking as parsed from JSON. It holds identifiers, creation and collection times,
 * money in cents, loyalty point amounts, refund and modification flags, and nested sessions,
 * concessions and delivery info. Equality is deep: equals checks all twenty fields and passes the
 * nested arrays and the delivery info to those classes' own equals, while hashCode mixes the same
 * twenty fields. bookingNumber, prepareStatus and prepareStatusDate have no setters, so Gson's
 * field access fills them when the booking is parsed.
 */
package nz.co.garlerex.android.movie.mobileApi.models;

import java.util.Arrays;

import org.joda.time.DateTime;

public class BookingEntity {
    private String bookingId;
    private String bookingNumber;
    /**
     * Kept as a primitive int, so a value missing from the JSON reads as 0 rather than null.
     */
    private int vistaTransactionId;
    private DateTime createdDate;
    private DateTime collectedDate;
    /**
     * Money amounts are whole cents in an int; 1250 means 12.50 in the main currency unit, and the
     * value cannot exceed 2147483647 cents.
     */
    private int totalPurchaseValueInCents;
    /**
     * Loyalty points are doubles, so fractional points can occur, and equality depends on
     * Double.compare.
     */
    private double loyaltyPointsRedeemed;
    private double loyaltyPointsEarned;
    private double loyaltyPointsBalance;
    private int bookingFeeInCents;
    private String cinemaId;
    /**
     * Getters and setters pass the same array reference in and out, so edits made through a
     * returned array change this booking and its hash.
     */
    private BookingSessionEntity[] sessions;
    private BookingConcessionEntity[] concessions;
    private boolean hasBeenRefunded;
    private boolean hasBeenModified;
    private String userComment;
    /**
     * A single nested object that may be null; equals and hashCode both treat null as its own
     * distinct value.
     */
    private BookingDeliveryInfoEntity deliveryInfo;
    /**
     * Holds another booking's id as a string only; nothing here loads or checks that booking.
     */
    private String linkedBookingId;
    private int prepareStatus;
    private DateTime prepareStatusDate;

    public String getBookingId() {
        return bookingId;
    }
    public String getBookingNumber() {
        return bookingNumber;
    }
    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }
    public int getVistaTransactionId() {
        return vistaTransactionId;
    }
    public void setVistaTransactionId(int vistaTransactionId) {
        this.vistaTransactionId = vistaTransactionId;
    }
    public DateTime getCreatedDate() {
        return createdDate;
    }
    public void setCreatedDate(DateTime createdDate) {
        this.createdDate = createdDate;
    }
    public DateTime getCollectedDate() {
        return collectedDate;
    }
    public void setCollectedDate(DateTime collectedDate) {
        this.collectedDate = collectedDate;
    }
    public int getTotalPurchaseValueInCents() {
        return totalPurchaseValueInCents;
    }
    public void setTotalPurchaseValueInCents(int totalPurchaseValueInCents) {
        this.totalPurchaseValueInCents = totalPurchaseValueInCents;
    }
    public double getLoyaltyPointsRedeemed() { return loyaltyPointsRedeemed; }
    public void setLoyaltyPointsRedeemed(double loyaltyPointsRedeemed) {
        this.loyaltyPointsRedeemed = loyaltyPointsRedeemed;
    }
    public double getLoyaltyPointsEarned() { return loyaltyPointsEarned; }
    public void setLoyaltyPointsEarned(double loyaltyPointsEarned) {
        this.loyaltyPointsEarned = loyaltyPointsEarned;
    }
    public double getLoyaltyPointsBalance() { return loyaltyPointsBalance; }
    public void setLoyaltyPointsBalance(double loyaltyPointsBalance) {
        this.loyaltyPointsBalance = loyaltyPointsBalance;
    }
    public int getBookingFeeInCents() {
        return bookingFeeInCents;
    }
    public void setBookingFeeInCents(int bookingFeeInCents) {
        this.bookingFeeInCents = bookingFeeInCents;
    }
    public String getCinemaId() {
        return cinemaId;
    }
    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }
    public BookingSessionEntity[] getSessions() {
        return sessions;
    }
    public void setSessions(BookingSessionEntity[] sessions) {
        this.sessions = sessions;
    }
    public BookingConcessionEntity[] getConcessions() {
        return concessions;
    }
    public void setConcessions(BookingConcessionEntity[] concessions) {
        this.concessions = concessions;
    }
    /**
     * Gson ignores accessors, so the JSON key for this flag comes from the field name
     * hasBeenRefunded, not from this getter's name.
     */
    public boolean getHasBeenRefunded() { return hasBeenRefunded; }
    public void setHasBeenRefunded(boolean hasBeenRefunded) {
        this.hasBeenRefunded = hasBeenRefunded;
    }
    public boolean getHasBeenModified() { return hasBeenModified; }
    public void setHasBeenModified(boolean hasBeenModified) {
        this.hasBeenModified = hasBeenModified;
    }
    public String getUserComment() {
        return userComment;
    }
    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }
    public BookingDeliveryInfoEntity getDeliveryInfo() { return deliveryInfo; }
    public void setDeliveryInfo(BookingDeliveryInfoEntity deliveryInfo) { this.deliveryInfo = deliveryInfo; }
    public String getLinkedBookingId() {
        return linkedBookingId;
    }
    public void setLinkedBookingId(String linkedBookingId) {
        this.linkedBookingId = linkedBookingId;
    }
    public int getPrepareStatus() { return prepareStatus; }

    public DateTime getPrepareStatusDate() {
        return prepareStatusDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final BookingEntity that = (BookingEntity) o;

        // The primitive fields are checked first because they are cheap, before the string, date
        // and nested comparisons.
        if (vistaTransactionId != that.vistaTransactionId) return false;
        if (totalPurchaseValueInCents != that.totalPurchaseValueInCents) return false;
        if (Double.compare(that.loyaltyPointsRedeemed, loyaltyPointsRedeemed) != 0) return false;
        if (Double.compare(that.loyaltyPointsEarned, loyaltyPointsEarned) != 0) return false;
        if (Double.compare(that.loyaltyPointsBalance, loyaltyPointsBalance) != 0) return false;
        if (bookingFeeInCents != that.bookingFeeInCents) return false;
        if (hasBeenRefunded != that.hasBeenRefunded) return false;
        if (hasBeenModified != that.hasBeenModified) return false;
        if (prepareStatus != that.prepareStatus) return false;
        if ((bookingId != null) ? !bookingId.equals(that.bookingId) : (that.bookingId != null))
            return false;
        if ((bookingNumber != null) ? !bookingNumber.equals(that.bookingNumber) : (that.bookingNumber != null))
            return false;
        if ((createdDate != null) ? !createdDate.equals(that.createdDate) : (that.createdDate != null))
            return false;
        if ((collectedDate != null) ? !collectedDate.equals(that.collectedDate) : (that.collectedDate != null))
            return false;
        if ((cinemaId != null) ? !cinemaId.equals(that.cinemaId) : (that.cinemaId != null))
            return false;
        // Each session is compared with BookingSessionEntity.equals, so sessions whose local
        // showtimes are equal match even if their offsets differ; array order matters.
        if (!Arrays.equals(sessions, that.sessions)) return false;
        if (!Arrays.equals(concessions, that.concessions)) return false;
        if ((userComment != null) ? !userComment.equals(that.userComment) : (that.userComment != null))
            return false;
        // Compares the nested delivery info field by field, including its zone-sensitive showtime.
        if ((deliveryInfo != null) ? !deliveryInfo.equals(that.deliveryInfo) : (that.deliveryInfo != null))
            return false;
        if ((linkedBookingId != null) ? !linkedBookingId.equals(that.linkedBookingId) : (that.linkedBookingId != null))
            return false;

        if (prepareStatusDate != null) {
            if (!prepareStatusDate.equals(that.prepareStatusDate)) return false;
        } else {
            if (that.prepareStatusDate != null) return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // The field order here differs from equals but covers the same twenty fields, which is
        // what hashCode needs to agree with equals.
        result = (bookingId != null) ? bookingId.hashCode() : 0;
        result = 31 * result + ((bookingNumber != null) ? bookingNumber.hashCode() : 0);
        result = 31 * result + vistaTransactionId;
        result = 31 * result + ((createdDate != null) ? createdDate.hashCode() : 0);
        result = 31 * result + ((collectedDate != null) ? collectedDate.hashCode() : 0);
        result = 31 * result + totalPurchaseValueInCents;
        // Each double is folded the same way as in BookingConcessionEntity: the bits are XORed
        // with their upper 32 bits and cast to int.
        temp = Double.doubleToLongBits(loyaltyPointsRedeemed);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(loyaltyPointsEarned);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(loyaltyPointsBalance);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + bookingFeeInCents;
        result = 31 * result + ((cinemaId != null) ? cinemaId.hashCode() : 0);
        // Arrays.hashCode calls each session's hashCode, which hashes local times, so it stays
        // consistent with the local-time comparison in equals.
        result = 31 * result + Arrays.hashCode(sessions);
        result = 31 * result + Arrays.hashCode(concessions);
        // Booleans add 1 or 0 here, unlike BookingSessionEntity, which uses the Boolean hash codes
        // 1231 and 1237.
        result = 31 * result + (hasBeenRefunded ? 1 : 0);
        result = 31 * result + (hasBeenModified ? 1 : 0);
        result = 31 * result + ((userComment != null) ? userComment.hashCode() : 0);
        result = 31 * result + ((deliveryInfo != null) ? deliveryInfo.hashCode() : 0);
        result = 31 * result + ((linkedBookingId != null) ? linkedBookingId.hashCode() : 0);
        result = 31 * result + prepareStatus;
        result = 31 * result + ((prepareStatusDate != null) ? prepareStatusDate.hashCode() : 0);
        return result;
    }
}
