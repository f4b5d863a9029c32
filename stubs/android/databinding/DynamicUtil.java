// Stands in for android.databinding.DynamicUtil of the data binding runtime
// (com.android.databinding:library, not served here): the generated bindings unbox nullable
// values with it, null giving the default.
package android.databinding;

public class DynamicUtil {
    private DynamicUtil() {
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }
}
