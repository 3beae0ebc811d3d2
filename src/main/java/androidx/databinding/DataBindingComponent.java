package androidx.databinding;

/**
 * The app's data binding component. The app binds no adapters through a component, so it is
 * empty; the data binding runtime needs the type.
 */
public interface DataBindingComponent {
}
