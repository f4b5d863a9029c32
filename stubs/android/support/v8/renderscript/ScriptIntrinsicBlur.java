// Stands in for android.support.v8.renderscript.ScriptIntrinsicBlur of the support RenderScript
// library (shipped with the SDK build tools, not in Maven): blurs its input into an output
// Allocation with the platform's blur; where RenderScript does not run, the output gets the input
// as it is.
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {
    private final android.renderscript.ScriptIntrinsicBlur mPlatform;
    private Allocation mInput;

    private ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur platform) {
        mPlatform = platform;
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur(rs.platform == null ? null
                : android.renderscript.ScriptIntrinsicBlur.create(rs.platform, e.platform));
    }

    public void setRadius(float radius) {
        if (mPlatform != null) {
            mPlatform.setRadius(radius);
        }
    }

    public void setInput(Allocation input) {
        mInput = input;
        if (mPlatform != null) {
            mPlatform.setInput(input.platform);
        }
    }

    public void forEach(Allocation output) {
        if (mPlatform != null) {
            mPlatform.forEach(output.platform);
        } else if (mInput != null) {
            Allocation.draw(mInput.pixels, output.pixels);
        }
    }

    public void destroy() {
        if (mPlatform != null) {
            mPlatform.destroy();
        }
    }
}
