package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Singleton;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Attribute;

/** The session attributes (3D, VMAX ...). */
@Singleton
public class AttributeData extends VistaData<List<Attribute>> {

    /** The attribute with that short name, or null when there is none. */
    public Attribute getAttributeForShortName(String shortName) throws NoDataAvailableException {
        for (Attribute attribute : getData()) {
            if (attribute.getShortName() != null && attribute.getShortName().equalsIgnoreCase(shortName)) {
                return attribute;
            }
        }
        return null;
    }
}
