package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * A cinema as the mobile API sends it. The field names are those of the app's Cinema, which it is
 * copied into field by field.
 */
public class MobileCinema {
    public String id;
    public String name;
    public String phoneNumber;
    public String address1;
    public String address2;
    public Double latitude;
    public Double longitude;
    public String loyaltyCode;
    public boolean hasConcessions;
}
