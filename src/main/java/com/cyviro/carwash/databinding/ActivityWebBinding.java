/*
 * Gives typed access to the WebView of activity_web and to the nested title binding above it. The
 * constructor fills 3 slots through mapBindings and registers the base_title include, bound into
 * slot 1, as local field 0. This binding has nothing of its own to update, so a binding pass
 * clears its lock-guarded flags and then runs the title's bindings. Invalidation, pending checks
 * and the lifecycle owner are likewise forwarded to the title.
 */
package com.cyviro.carwash.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cyviro.carwash.R;

/**
 * Binding for activity_web: a WebView under the shared title, with no variables of its own.
 */
public class ActivityWebBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final BaseTitleBinding baseTitle;
    /**
     * 2 marks a full refresh and 1 a whole-title change reported through onFieldChange; 0 means
     * clean.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final WebView wv;

    public ActivityWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable field is declared, and the title binding takes it.
        super(bindingComponent, root, 1);
        // All bits are set until invalidateAll below overwrites them with 2.
        this.mDirtyFlags = -1L;
        // 3 slots: root at 0, title include at 1, wv at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        // As local field 0, the title's changes come back through onFieldChange.
        setContainedBinding(this.baseTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The matched layout tag is removed from the root, so bind(view) on it again throws.
        this.mboundView0.setTag(null);
        this.wv = (WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any title bit already set is overwritten by this full-invalidation value.
            this.mDirtyFlags = 2;
        }
        // The title is invalidated too, so both rebind in the next pass.
        this.baseTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; a pending title alone makes this return true.
        if (this.baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; true comes back for any id and the value is ignored.
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title shares this binding's lifecycle owner for any lifecycle-aware data it
        // observes.
        this.baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBaseTitle((BaseTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBaseTitle(BaseTitleBinding BaseTitle, int fieldId) {
        // A specific title field id returns false, so only a BR._all change marks this binding
        // dirty.
        if (fieldId != android.databinding.library.baseAdapters.BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the title's bindings in the same cycle, after this binding's flags have been
        // cleared.
        executeBindingsOn(this.baseTitle);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_web, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then relies on bind to validate the root tag.
        return bind(inflater.inflate(R.layout.activity_web, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_web passes; otherwise the exception reports the actual
        // tag.
        if ("layout/activity_web_0".equals(view.getTag())) {
            return new ActivityWebBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // The capacity matches the 3 slots in the bindings array.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        // The root holds one include tagged base_title, which is inflated from R.layout.base_title
        // and bound into slot 1.
        includedLayouts.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wv, 2);
    }
}
