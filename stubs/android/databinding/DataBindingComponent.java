// Stands in for android.databinding.DataBindingComponent, which the data binding compiler
// generates per app (com.android.databinding:library is not served here). The app's bindings only
// pass it along to the bindings they create.
package android.databinding;

public interface DataBindingComponent {
}
