// Stands in for android.support.v8.renderscript.Allocation of the support RenderScript library
// (shipped with the SDK build tools, not in Maven): the pixels a script reads or writes. It hands
// on to the platform's Allocation, or, where RenderScript does not run, keeps the pixels in a
// bitmap of its own.
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {
    public static final int USAGE_SCRIPT = 0x0001;

    final android.renderscript.Allocation platform;
    /** The pixels, where RenderScript does not run. */
    final Bitmap pixels;
    private final Type mType;

    private Allocation(android.renderscript.Allocation platform, Bitmap pixels, Type type) {
        this.platform = platform;
        this.pixels = pixels;
        mType = type;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        if (rs.platform != null) {
            android.renderscript.Allocation allocation = android.renderscript.Allocation.createFromBitmap(rs.platform,
                    bitmap, android.renderscript.Allocation.MipmapControl.valueOf(mips.name()), usage);
            return new Allocation(allocation, null, new Type(allocation.getType(), bitmap.getWidth(), bitmap.getHeight()));
        }
        Bitmap pixels = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        return new Allocation(null, pixels, new Type(null, bitmap.getWidth(), bitmap.getHeight()));
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        if (rs.platform != null) {
            return new Allocation(android.renderscript.Allocation.createTyped(rs.platform, type.platform), null, type);
        }
        return new Allocation(null, Bitmap.createBitmap(type.width, type.height, Bitmap.Config.ARGB_8888), type);
    }

    public Type getType() {
        return mType;
    }

    public void copyFrom(Bitmap bitmap) {
        if (platform != null) {
            platform.copyFrom(bitmap);
        } else {
            draw(bitmap, pixels);
        }
    }

    public void copyTo(Bitmap bitmap) {
        if (platform != null) {
            platform.copyTo(bitmap);
        } else {
            draw(pixels, bitmap);
        }
    }

    public void destroy() {
        if (platform != null) {
            platform.destroy();
        } else {
            pixels.recycle();
        }
    }

    static void draw(Bitmap from, Bitmap to) {
        int width = Math.min(from.getWidth(), to.getWidth());
        int height = Math.min(from.getHeight(), to.getHeight());
        int[] colors = new int[width * height];
        from.getPixels(colors, 0, width, 0, 0, width, height);
        to.setPixels(colors, 0, width, 0, 0, width, height);
    }

    public enum MipmapControl {
        MIPMAP_NONE,
        MIPMAP_FULL,
        MIPMAP_ON_SYNC_TO_TEXTURE
    }
}
