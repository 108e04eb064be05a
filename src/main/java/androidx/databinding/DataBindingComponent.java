package androidx.databinding;

/** Generated per app by the data binding compiler; the bindings call no adapter members on it. */
public interface DataBindingComponent {
}
