package nz.co.garlerex.android.movie.abc.utils.showcaseview.targets;

import android.graphics.Point;

/** What a coach mark points at. */
public interface Target {

    /** No target: the coach mark highlights nothing. */
    Target NONE = new Target() {
        @Override
        public Point getPoint() {
            return null;
        }
    };

    /** The centre of the target on screen, or null for none. */
    Point getPoint();
}
