package androidx.databinding;

/**
 * The app's binding component: the bindings here use no adapters that need one.
 */
public interface DataBindingComponent {
}
