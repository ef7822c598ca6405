package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler writes it: every @BindingAdapter in
 * the app is a static (top-level) function, so the component has no getters.
 */
public interface DataBindingComponent {
}
