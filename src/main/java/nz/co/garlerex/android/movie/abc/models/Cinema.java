package nz.co.garlerex.android.movie.abc.models;

/**
 * A cinema of the chain. Latitude and longitude are null when the cinema's place is not known.
 */
public class Cinema {
    public String id;
    public String name;
    public String phoneNumber;
    public String address1;
    public String address2;
    public Double latitude;
    public Double longitude;
    public String loyaltyCode;
    public boolean hasConcessions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    /**
     * The address lines joined with ", ", leaving out empty lines.
     */
    public String getAddressesSingleLine() {
        StringBuilder sb = new StringBuilder();
        for (String line : new String[]{address1, address2}) {
            if (line != null && !line.trim().isEmpty()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(line.trim());
            }
        }
        return sb.toString();
    }

    /**
     * Null unless both latitude and longitude are known.
     */
    public Location getLocation() {
        return latitude != null && longitude != null ? new Location(latitude, longitude) : null;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /** True when the cinema sells food and drink in the app. */
    public boolean getHasConcessions() {
        return hasConcessions;
    }

    public String getLoyaltyCode() {
        return loyaltyCode;
    }
}
