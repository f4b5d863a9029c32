package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a tracked destination was opened from: the loyalty message and notification it came with,
 * and the kind of source ("Push" or "Message").
 */
public class TrackingSource implements Parcelable {
    public final String messageId;
    public final String notificationId;
    public final String source;

    public TrackingSource(String messageId, String notificationId, String source) {
        this.messageId = messageId;
        this.notificationId = notificationId;
        this.source = source;
    }

    /**
     * The source of a destination opened from a push notification.
     */
    public static TrackingSource push(String notificationId, String messageId) {
        return new TrackingSource(messageId, notificationId, "Push");
    }

    protected TrackingSource(Parcel in) {
        messageId = in.readString();
        notificationId = in.readString();
        source = in.readString();
    }

    public boolean isPush() {
        return "Push".equals(source);
    }

    public boolean isMessage() {
        return "Message".equals(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(notificationId);
        dest.writeString(source);
    }

    public static final Creator<TrackingSource> CREATOR = new Creator<TrackingSource>() {
        @Override
        public TrackingSource createFromParcel(Parcel in) {
            return new TrackingSource(in);
        }

        @Override
        public TrackingSource[] newArray(int size) {
            return new TrackingSource[size];
        }
    };
}
