package android.databinding;

/**
 * Data binding generates this type in an app build; the binding classes here only import it.
 */
public interface DataBindingComponent {
}
