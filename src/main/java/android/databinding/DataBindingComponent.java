package android.databinding;

/**
 * The component that the data binding library hands to every binding. The app has no instance
 * binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
