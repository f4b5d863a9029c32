package nz.co.garlerex.android.movie.abc.feature.sessions.sharing;

/**
 * A tap on the share button of a group of session times; type is the group's id.
 */
public interface ShareButtonTapEvent {
    void onShareButtonTap(int type);
}
