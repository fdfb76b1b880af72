package android.databinding.library.baseAdapters;

/**
 * Data binding generates this class for the adapters library in an app build; zero stands for a
 * whole-object change.
 */
public class BR {
  public static final int _all = 0;
}
