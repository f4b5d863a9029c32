// Stands in for android.support.v8.renderscript.RSRuntimeException of the support RenderScript
// library (shipped with the SDK build tools, not in Maven): what a failing RenderScript throws.
package android.support.v8.renderscript;

public class RSRuntimeException extends RuntimeException {
    public RSRuntimeException(String message) {
        super(message);
    }
}
