// Stands in for android.support.v8.renderscript.Type of the support RenderScript library
// (shipped with the SDK build tools, not in Maven): the shape of an Allocation, used to make
// another one like it.
package android.support.v8.renderscript;

public class Type {
    final android.renderscript.Type platform;
    final int width;
    final int height;

    Type(android.renderscript.Type platform, int width, int height) {
        this.platform = platform;
        this.width = width;
        this.height = height;
    }
}
