package nz.co.garlerex.android.movie.abc.feature.concessions.sessionpicker;

/**
 * One session line of the session picker: its main text (e.g. the time) and its screen.
 */
public class SessionLineModel {

    private final String mainText;

    private final String screen;

    public SessionLineModel(String mainText, String screen) {
        this.mainText = mainText;
        this.screen = screen;
    }

    public String getMainText() {
        return mainText;
    }

    public String getScreen() {
        return screen;
    }
}
