package unnamed;

import java.io.Serializable;

/**
 * A cinema of the OData "Cinemas" set. Field names are the OData property names, which are also
 * the app Cinema's names that the bean mapper copies them into.
 */
public class ODataCinema implements Serializable {
    public String ID;
    public String Name;
}
