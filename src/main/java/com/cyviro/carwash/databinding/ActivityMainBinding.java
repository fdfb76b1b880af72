/*
 * Gives typed access to the three id-bearing views of activity_main: the two tab labels and the
 * pager. The constructor walks the inflated tree once through mapBindings, guided by the static
 * id-to-slot table, and stores each view in a final field. Every static factory ends either in
 * DataBindingUtil or in bind, which checks the root's layout tag before it constructs anything. A
 * single dirty flag, guarded by the instance lock, records whether a rebind is still pending.
 */
package com.cyviro.carwash.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;

/**
 * Binding for activity_main with no variables: the two tab labels and the pager, under a
 * RelativeLayout root.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvMine;
    @NonNull
    public final TextView tvWork;
    @NonNull
    public final ViewPager vp;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Nonzero means a binding pass is pending; invalidateAll sets it to 1 and executeBindings sets
     * it back to 0.
     */
    private long mDirtyFlags;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The local observable field count is zero, so nothing on this layout is watched for
        // changes.
        super(bindingComponent, root, 0);
        // Starts with every bit set until invalidateAll at the end of the constructor replaces it
        // with 1.
        this.mDirtyFlags = -1L;
        // Fills a 4-slot array with the root at 0, and with tv_work, tv_mine and vp at slots 1, 2
        // and 3 as sViewsWithIds assigns them.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag after it has been matched, so a later direct bind(view) on
        // this same root fails the tag check.
        this.mboundView0.setTag(null);
        this.tvMine = (TextView) bindings[2];
        this.tvWork = (TextView) bindings[1];
        this.vp = (ViewPager) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class from the layout id, so the result for
        // activity_main is an ActivityMainBinding.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the root's layout params are not resolved
        // against a container; bind then verifies the tag.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag throws, with the tag that was found in the message; for
        // example, a view from another layout, or one whose tag was already cleared.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMainBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Asks for executeBindings to run later rather than running it now.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag is all a pass does here, since no view takes a bound value; after
            // it, hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever asks for a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables: the value is ignored and true is returned for any id.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Each key is a view id, and each value is the slot in the mapBindings array that the
        // constructor casts back.
        sViewsWithIds.put(R.id.tv_work, 1);
        sViewsWithIds.put(R.id.tv_mine, 2);
        sViewsWithIds.put(R.id.vp, 3);
    }
}
