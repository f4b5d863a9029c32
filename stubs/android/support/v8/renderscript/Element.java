// Stands in for android.support.v8.renderscript.Element of the support RenderScript library
// (shipped with the SDK build tools, not in Maven): the pixel format of a blur (4 bytes a pixel).
package android.support.v8.renderscript;

public class Element {
    final android.renderscript.Element platform;

    private Element(android.renderscript.Element platform) {
        this.platform = platform;
    }

    public static Element U8_4(RenderScript rs) {
        return new Element(rs.platform == null ? null : android.renderscript.Element.U8_4(rs.platform));
    }
}
