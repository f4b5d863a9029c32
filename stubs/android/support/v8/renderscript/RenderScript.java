// Stands in for android.support.v8.renderscript.RenderScript of the support RenderScript library
// (shipped with the SDK build tools, not in Maven); written from the blurred card view. It hands
// on to the platform's android.renderscript where a blur through it works; where it does not (its
// native part is missing, as under Robolectric), the scripts leave the image as it is.
package android.support.v8.renderscript;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

public class RenderScript {
    /** The platform's RenderScript, or null where it does not run. */
    final android.renderscript.RenderScript platform;

    private RenderScript(android.renderscript.RenderScript platform) {
        this.platform = platform;
    }

    public static RenderScript create(Context context) {
        android.renderscript.RenderScript platform;
        try {
            platform = android.renderscript.RenderScript.create(context);
            if (!blurWorks(platform)) {
                platform.destroy();
                platform = null;
            }
        } catch (RuntimeException | LinkageError e) {
            platform = null;
        }
        return new RenderScript(platform);
    }

    /** Blurs one red pixel: a working blur gives red back. */
    private static boolean blurWorks(android.renderscript.RenderScript rs) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        android.renderscript.Allocation in = android.renderscript.Allocation.createFromBitmap(rs, bitmap);
        android.renderscript.Allocation out = android.renderscript.Allocation.createTyped(rs, in.getType());
        android.renderscript.ScriptIntrinsicBlur blur =
                android.renderscript.ScriptIntrinsicBlur.create(rs, android.renderscript.Element.U8_4(rs));
        blur.setInput(in);
        blur.forEach(out);
        bitmap.eraseColor(Color.TRANSPARENT);
        out.copyTo(bitmap);
        return bitmap.getPixel(0, 0) == Color.RED;
    }

    public void destroy() {
        if (platform != null) {
            platform.destroy();
        }
    }
}
