package nz.co.garlerex.android.framework.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describes a key-value pair.
 */
public class KeyValuePair implements Parcelable {

    @SerializedName("Key")
    private String key;

    @SerializedName("Value")
    private String value;

    public KeyValuePair() {
        // empty constructor for deserialization
    }

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Reads key then value, the same order writeToParcel uses. Changing one order without the
     * other would swap the two fields.
     */
    protected KeyValuePair(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    /**
     * Finds the value for a specific key in a list of key-value pairs.
     *
     * @param keyValuePairs The list of key-value pairs to find the value in.
     * @param key           The key to find the value for.
     * @return The value of the key if found; otherwise, null.
     */
    public static String findValue(List<KeyValuePair> keyValuePairs, String key) {
        // The key argument must not be null, because key.equals is called on it. Pairs whose key
        // is null never match. The first match wins, so later duplicates are ignored. A null or
        // empty list gives null.
        if (keyValuePairs != null && !keyValuePairs.isEmpty()) {
            for (KeyValuePair kvp : keyValuePairs) {
                if (key.equals(kvp.key)) {
                    return kvp.value;
                }
            }
        }
        return null;
    }

    /**
     * Converts a list of key-value pairs into a map.
     *
     * @param keyValuePairs The list of key-value pairs to convert to a map.
     * @return The converted map, or null if keyValuePairs is null.
     */
    public static Map<String, String> toMap(List<KeyValuePair> keyValuePairs) {
        // A null list gives null and an empty list gives an empty map. With duplicate keys the
        // last value wins, the opposite of findValue. HashMap also accepts a null key.
        Map<String, String> result = null;
        if (keyValuePairs != null) {
            result = new HashMap<String, String>();
            for (KeyValuePair keyValuePair : keyValuePairs) {
                result.put(keyValuePair.key, keyValuePair.value);
            }
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.key);
        out.writeString(this.value);
    }

    public static Creator<KeyValuePair> CREATOR = new Creator() {
        public KeyValuePair createFromParcel(Parcel in) {
            return new KeyValuePair(in);
        }

        public KeyValuePair[] newArray(int size) {
            return new KeyValuePair[size];
        }
    };
}
