package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models;

import android.support.annotation.NonNull;

/**
 * One attribute of a session (3D, VMAX ...) as the session list shows it: its image and short
 * name. Attributes sort by display priority, lowest first.
 */
public class SessionAttributeModel implements Comparable<SessionAttributeModel> {

    private final String imageUrl;
    private final String description;
    private final int priority;

    public SessionAttributeModel(final String imageUrl, final String description, final int priority) {
        this.imageUrl = imageUrl;
        this.description = description;
        this.priority = priority;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int compareTo(@NonNull final SessionAttributeModel other) {
        return Integer.compare(priority, other.priority);
    }
}
