package unnamed;

import java.io.Serializable;

/**
 * A cinema of a site group's expanded "Cinemas", holding only its ID.
 */
public class ODataCinemaRef implements Serializable {
    public String ID;
}
