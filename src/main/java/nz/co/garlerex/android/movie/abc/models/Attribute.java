package nz.co.garlerex.android.movie.abc.models;

/**
 * A session attribute such as 3D. SalesChannels lists, separated by '|', the channels the
 * attribute is offered on. Its fields are public: the mapper copies the OData attribute into them.
 */
public class Attribute {
    public String description;
    public String shortName;
    public String salesChannels;
    public Integer displayPriority;

    public String getDescription() {
        return description;
    }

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
