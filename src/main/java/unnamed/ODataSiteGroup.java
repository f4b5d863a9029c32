package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A site group of the OData "SiteGroups" set, with its cinemas expanded.
 */
public class ODataSiteGroup implements Serializable {
    public String ID;
    public String Name;
    public List<ODataCinemaRef> Cinemas = new ArrayList<>();
}
