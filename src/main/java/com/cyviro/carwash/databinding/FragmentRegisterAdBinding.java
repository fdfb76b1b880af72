/*
 * Binds the fragment_register_ad layout under a RelativeLayout root. It exposes a title, two snap
 * TextViews, an ImageView, a divider View, a RecyclerView and a Button. Construction follows one
 * path: inflate or bind reaches the constructor, where mapBindings places views into the slots
 * given by the static id table and each slot is cast to its field. bind refuses any root lacking
 * this layout's tag. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the instance lock.
 */
package com.cyviro.carwash.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;

public class FragmentRegisterAdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds seven entries. Two are keyed by integer literals rather than R.id constants, and those
     * fill tvSnap and divider.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView baseTitle;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivSnap;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView rvAd;
    @NonNull
    public final TextView tvSnap;
    @NonNull
    public final TextView tvSnap1;
    /**
     * Zero means no rebind is pending; any nonzero value means one is.
     */
    private long mDirtyFlags;

    public FragmentRegisterAdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Eight slots: the root at 0 and one for each of the seven table entries.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.baseTitle = (TextView) bindings[1];
        this.btnRegister = (Button) bindings[7];
        this.divider = (View) bindings[4];
        this.ivSnap = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // rvAd comes from slot 6; it gets no adapter or layout manager here.
        this.rvAd = (RecyclerView) bindings[6];
        this.tvSnap = (TextView) bindings[2];
        this.tvSnap1 = (TextView) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static FragmentRegisterAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRegisterAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_register_ad, root, attachToRoot, bindingComponent);
    }

    public static FragmentRegisterAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRegisterAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.fragment_register_ad, null, false), bindingComponent);
    }

    public static FragmentRegisterAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRegisterAdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a root tagged for fragment_mine fails here and throws.
        if (!"layout/fragment_register_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentRegisterAdBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // The rebind is requested after the lock is released.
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
            // The flags are cleared but not applied to any view.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notice is ignored.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims every variable id without storing the value.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // base_title takes slot 1, which the constructor reads as baseTitle.
        sViewsWithIds.put(R.id.base_title, 1);
        sViewsWithIds.put(2131231237, 2);
        sViewsWithIds.put(R.id.iv_snap, 3);
        sViewsWithIds.put(2131230820, 4);
        sViewsWithIds.put(R.id.tv_snap_1, 5);
        sViewsWithIds.put(R.id.rv_ad, 6);
        sViewsWithIds.put(R.id.btn_register, 7);
    }
}
