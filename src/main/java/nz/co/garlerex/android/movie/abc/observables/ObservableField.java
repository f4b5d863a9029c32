package nz.co.garlerex.android.movie.abc.observables;

/**
 * The app's observable value for data binding: a data-binding ObservableField, so generated
 * bindings can observe it and it can stand wherever one is expected.
 */
public class ObservableField<T> extends android.databinding.ObservableField<T> {

    public ObservableField() {
        super();
    }

    public ObservableField(T value) {
        super(value);
    }
}
