/*
 * Gives code typed access to the WebView in fragment_fls_protocol and binds nothing from data.
 * bind checks the root's marker tag, then the constructor maps a two-slot array using the
 * one-entry id table. The dirty flag word only records whether a rebind is pending: invalidateAll
 * sets it and executeBindings clears it.
 */
package com.cyviro.carwash.databinding;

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
import android.widget.FrameLayout;

import com.cyviro.carwash.R;

/**
 * Binding for fragment_fls_protocol with no variables: a WebView under a FrameLayout root.
 */
public class FragmentFlsProtocolBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final WebView wv;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * -1 at construction, 1 after invalidateAll, and 0 after executeBindings.
     */
    private long mDirtyFlags;

    public FragmentFlsProtocolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Two slots: the root at 0 and the WebView at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the marker tag after mapping; a later bind on this root would see null and throw.
        this.mboundView0.setTag(null);
        this.wv = (WebView) bindings[1];
        // Attaches this binding to the root under the library's tag key.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static FragmentFlsProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFlsProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to the parent only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_fls_protocol, root, attachToRoot, bindingComponent);
    }

    public static FragmentFlsProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFlsProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's parent layout params are ignored.
        return bind(inflater.inflate(R.layout.fragment_fls_protocol, null, false), bindingComponent);
    }

    public static FragmentFlsProtocolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFlsProtocolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout, or one with no tag, throws here.
        if (!"layout/fragment_fls_protocol_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentFlsProtocolBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Non-zero means pending; hasPendingBindings stays true until executeBindings runs.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers use.
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Only resets the flag, since there are no data expressions to evaluate.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields to react to.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the cast to WebView in the constructor.
        sViewsWithIds.put(R.id.wv, 1);
    }
}
