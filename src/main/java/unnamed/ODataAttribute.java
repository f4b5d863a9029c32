package unnamed;

import java.io.Serializable;

/**
 * A session attribute of the OData "Attributes" set. The bean mapper copies it into the app
 * Attribute by these names.
 */
public class ODataAttribute implements Serializable {
    public String ID;
    public String Description;
    public String ShortName;
    public String SalesChannels;
    public Integer DisplayPriority;
}
