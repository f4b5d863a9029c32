package nz.co.garlerex.android.movie.abc.observables;

/**
 * The app's observable list for data binding: a data-binding ObservableArrayList, so generated
 * bindings and list callbacks can observe it.
 */
public class ObservableArrayList<T> extends android.databinding.ObservableArrayList<T> {
}
