package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models;

import java.util.List;

/**
 * The sessions of a row that share the same attributes, shown as one group. The id tells the
 * groups of a row apart (the share button of a group passes it on).
 */
public class AttrsSessionsModel {

    private final int id;
    private final List<SessionAttributeModel> attributes;
    private final List<SessionItemModel> sessionItemModels;

    public AttrsSessionsModel(final int id, final List<SessionAttributeModel> attributes,
                              final List<SessionItemModel> sessionItemModels) {
        this.id = id;
        this.attributes = attributes;
        this.sessionItemModels = sessionItemModels;
    }

    public int getId() {
        return id;
    }

    public List<SessionAttributeModel> getAttributes() {
        return attributes;
    }

    public List<SessionItemModel> getSessionItemModels() {
        return sessionItemModels;
    }
}
