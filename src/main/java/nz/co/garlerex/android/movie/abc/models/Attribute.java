package nz.co.garlerex.android.movie.abc.models;

/**
 * A session attribute such as 3D. SalesChannels lists, separated by '|', the channels the
 * attribute is offered on.
 */
public class Attribute {
    private String shortName;
    private String salesChannels;
    private Integer displayPriority;

    public String getShortName() {
        return shortName;
    }

    public String getSalesChannels() {
        return salesChannels;
    }

    public Integer getDisplayPriority() {
        return displayPriority;
    }
}
