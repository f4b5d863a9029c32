package unnamed;

import android.graphics.Canvas;

/**
 * Something drawn over a seat plan's image (SeatingImageView.applyOverlays).
 */
public interface SeatingOverlay {
    void draw(Canvas canvas);
}
