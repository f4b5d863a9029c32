package nz.co.garlerex.android.movie.mobileApi.models;

/**
 * A cinema as the mobile API sends it. The field names are those of the app's Cinema, which it is
 * copied into field by field.
 */
public class MobileCinema {
    private String id;
    private String name;
    private String phoneNumber;
    private String address1;
    private String address2;
    private Double latitude;
    private Double longitude;
    private String loyaltyCode;
    private boolean hasConcessions;
}
