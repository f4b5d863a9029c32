/*
 * Holds one push notification that was received but not yet acted on, as plain public fields with
 * value equality over all seven fields, so that stored copies compare and hash alike.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

public class PendingNotification {

    public int pushId;
    public String notificationId;
    public String messageId;
    public String body;
    public String action;
    public String actionArg;
    public int priority;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PendingNotification that = (PendingNotification) o;

        // Every field takes part, so two entries that differ only in pushId or priority are
        // distinct; a string field that is null on both sides counts as equal.
        if (pushId != that.pushId) return false;
        if (priority != that.priority) return false;
        if (notificationId != null ? !notificationId.equals(that.notificationId) : that.notificationId != null)
            return false;
        if (messageId != null ? !messageId.equals(that.messageId) : that.messageId != null)
            return false;
        if (body != null ? !body.equals(that.body) : that.body != null)
            return false;
        if (action != null ? !action.equals(that.action) : that.action != null)
            return false;
        return actionArg != null ? actionArg.equals(that.actionArg) : that.actionArg == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so that equal objects hash alike; each step multiplies by
        // 31, and a null string adds 0.
        int result = pushId;
        result = 31 * result + (notificationId != null ? notificationId.hashCode() : 0);
        result = 31 * result + (messageId != null ? messageId.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (actionArg != null ? actionArg.hashCode() : 0);
        result = 31 * result + priority;
        return result;
    }

    @Override
    public String toString() {
        // Quotes the string fields, so a null field prints as 'null' in quotes.
        final StringBuilder sb = new StringBuilder("PendingNotification{");
        sb.append("pushId=").append(pushId);
        sb.append(", notificationId='").append(notificationId).append('\'');
        sb.append(", messageId='").append(messageId).append('\'');
        sb.append(", body='").append(body).append('\'');
        sb.append(", action='").append(action).append('\'');
        sb.append(", actionArg='").append(actionArg).append('\'');
        sb.append(", priority=").append(priority);
        sb.append('}');
        return sb.toString();
    }
}
