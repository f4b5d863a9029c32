package nz.co.garlerex.android.movie.abc.eventbus.events;

import android.content.Intent;

/** An activity's {@code onActivityResult}, passed on to the adapters and controllers that started the request. */
public class ActivityResultEvent {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
