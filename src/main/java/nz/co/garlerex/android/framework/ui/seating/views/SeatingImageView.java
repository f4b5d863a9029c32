/*
 * Shows a caller-supplied base bitmap and paints overlays onto a mutable ARGB_8888 copy of it,
 * which then replaces the base as the shown image. setBaseImage must be called before
 * applyOverlays, which does nothing while no base is set or after the base has been recycled.
 * Before each copy and when the view is detached, the bitmap currently on screen is recycled, but
 * only if it is not the base, so the base stays usable for later calls.
 */
package nz.co.garlerex.android.framework.ui.seating.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.ArrayList;

import android.widget.ImageView;
import unnamed.SeatingOverlay;

public class SeatingImageView extends ImageView {
    private Bitmap baseImage;
    private boolean overlaysApplied;

    public SeatingImageView(final Context context) {
        super(context);
    }

    public SeatingImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBaseImage(final Bitmap baseImage) {
        this.baseImage = baseImage;
        setImageBitmap(baseImage);
        overlaysApplied = false;
    }

    public void applyOverlays(final ArrayList<SeatingOverlay> overlays) {
        if(baseImage == null || baseImage.isRecycled()) {
            return;
        }

        if(isOverlaysApplied()) {
            return;
        }

        recycleCurrentBitmap();

        // Overlays are drawn on a copy so the base stays untouched; copy returns null on failure,
        // leaving the view without an image.
        final Bitmap result = baseImage.copy(Bitmap.Config.ARGB_8888, true);

        if(result == null) {
            return;
        }

        final Canvas canvas = new Canvas(result);

        for(final SeatingOverlay overlay : overlays) {
            overlay.draw(canvas);
        }

        setImageBitmap(result);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleCurrentBitmap();
    }

    public boolean isOverlaysApplied() {
        return overlaysApplied;
    }

    private void recycleCurrentBitmap() {
        final Drawable currentImage = getDrawable();
        if(currentImage != null) {
            // The view is cleared first so it never draws a bitmap that is about to be recycled.
            setImageBitmap(null);
            final Bitmap currentBitmap = ((BitmapDrawable) currentImage).getBitmap();
            if(currentBitmap != baseImage) {
                if(currentBitmap != null) {
                    currentBitmap.recycle();
                }
                //noinspection CallToSystemGC
                System.gc();
            }
        }
    }
}
