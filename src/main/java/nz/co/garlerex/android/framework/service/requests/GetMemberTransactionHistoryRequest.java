package nz.co.garlerex.android.framework.service.requests;

import org.joda.time.DateTime;

/**
 * The GetMemberTransactionHistoryRequest is used as a parameter to the GetMemberTransactionHistory() request. This
 * request is used to retrieve the members transaction history.
 */
public class GetMemberTransactionHistoryRequest {

    /**
     * The user session id of the member.
     */
    private String UserSessionId;
    /**
     * Max number of records shown
     *
     */
    private Integer MaxResults = null;

    /**
     * Retrieve transactions since this date
     *
     */
    private DateTime DateFrom = null;

    /**
     * Retrieve transactions up to this date
     *
     */
    private DateTime DateTo = null;

    /**
     * Return raw item detail
     *
     */
    private Boolean ReturnMemberTransactionDetails = null;

    /**
     * Fields are private with plain accessors, and setters store the value as given, including
     * null. The four optional fields are boxed and start null, so each can stay unset instead of
     * holding 0 or false. There is no range or order check between DateFrom and DateTo.
     */
    public String getUserSessionId() {
        return UserSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        UserSessionId = userSessionId;
    }

    public Integer getMaxResults() {
        return MaxResults;
    }

    public void setMaxResults(Integer maxResults) {
        MaxResults = maxResults;
    }

    public DateTime getDateFrom() {
        return DateFrom;
    }

    public void setDateFrom(DateTime dateFrom) {
        DateFrom = dateFrom;
    }

    public DateTime getDateTo() {
        return DateTo;
    }

    public void setDateTo(DateTime dateTo) {
        DateTo = dateTo;
    }

    public Boolean getReturnMemberTransactionDetails() {
        return ReturnMemberTransactionDetails;
    }

    public void setReturnMemberTransactionDetails(Boolean returnMemberTransactionDetails) {
        ReturnMemberTransactionDetails = returnMemberTransactionDetails;
    }
}
