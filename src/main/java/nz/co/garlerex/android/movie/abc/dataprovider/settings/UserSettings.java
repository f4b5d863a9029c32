/*
 * Declares the choices and details kept on the device for the user: the last ticketing flow, the
 * customer's details for purchases, and flags recording which coach marks were shown and whether
 * the user has signed in.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/** The user's choices and details kept on the device. */
public interface UserSettings {

    void setTicketingFlow(TicketingFlow ticketingFlow);

    CustomerDetail getCustomerDetail();

    void setCustomerDetail(CustomerDetail customerDetail);

    boolean hasShownPreferredCinemasCoachMark();

    /**
     * The flag setters take no value, so each flag can only be turned on; nothing in this
     * interface turns one off again.
     */
    void setHasShownPreferredCinemasCoachMark();

    boolean hasShownMenuButtonCoachMark();

    void setHasShownMenuButtonCoachMark();

    boolean hasShownFilterBarCoachMark();

    void setHasShownFilterBarCoachMark();

    void setHasSignedInAtLeastOnce();

    /** The customer's details as last entered for a purchase. */
    class CustomerDetail {
        /**
         * Each field starts as an empty string, so a getter returns non-null text until its setter
         * is given null.
         */
        private String firstName = "";
        private String lastName = "";
        private String email = "";
        private String phone = "";

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
