/*
 * Binds the fragment_personal_info layout, whose root is a ScrollView, and exposes two EditTexts,
 * two TextViews and an ImageView as fields set in the constructor. mapBindings locates the views
 * through the static table that pairs each view id with a slot, and each slot is cast to its field
 * type. The static inflate and bind entry points all end in the constructor, with bind first
 * confirming the root's layout tag. mDirtyFlags, read and written only under the instance lock,
 * records whether a rebind is outstanding.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyviro.carwash.R;

public class FragmentPersonalInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example, et_ic_card maps to slot 1, so the constructor reads bindings[1] as etIcCard.
     * Slot order differs from field order.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etIcCard;
    @NonNull
    public final EditText etName;
    @NonNull
    public final ImageView ivUploadHead;
    @NonNull
    public final TextView tvBirth;
    @NonNull
    public final TextView tvCity;
    @NonNull
    private final ScrollView mboundView0;
    private long mDirtyFlags;

    public FragmentPersonalInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Six slots: the ScrollView root at 0 plus the five mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etIcCard = (EditText) bindings[1];
        this.etName = (EditText) bindings[2];
        this.ivUploadHead = (ImageView) bindings[5];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBirth = (TextView) bindings[4];
        this.tvCity = (TextView) bindings[3];
        // Stores this binding on the root view so the root can later be traced back to it.
        this.setRootTag(root);
        // Sets the flags to 1 and requests a rebind, so a new binding reports pending work until
        // executeBindings runs.
        this.invalidateAll();
    }

    public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_personal_info, root, attachToRoot, bindingComponent);
    }

    public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_personal_info, null, false), bindingComponent);
    }

    public static FragmentPersonalInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPersonalInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from another layout, or with no tag, fails this check and throws.
        if (!"layout/fragment_personal_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentPersonalInfoBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the value.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_ic_card, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.tv_city, 3);
        sViewsWithIds.put(R.id.tv_birth, 4);
        sViewsWithIds.put(R.id.iv_upload_head, 5);
    }
}
