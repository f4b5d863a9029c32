package nz.co.garlerex.android.movie.abc.feature.sessions.sharing;

/**
 * The share button at the end of a group of session times: its description and the id of the
 * attributes group it shares.
 */
public class ShareButtonModel {

    private final String description;
    private final int attrSessionModelId;

    public ShareButtonModel(final String description, final int attrSessionModelId) {
        this.description = description;
        this.attrSessionModelId = attrSessionModelId;
    }

    public String getDescription() {
        return description;
    }

    public int getAttrSessionModelId() {
        return attrSessionModelId;
    }
}
