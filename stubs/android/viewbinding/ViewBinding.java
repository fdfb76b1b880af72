package android.viewbinding;

/**
 * Stand-in for the view binding artifact, which no registry here serves: the one method that
 * ViewDataBinding implements.
 */
public interface ViewBinding {
    android.view.View getRoot();
}
