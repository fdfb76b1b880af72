/*
 * Gives the activity_register screen typed access to its views: a FrameLayout root with an inner
 * FrameLayout, input fields, a CheckBox, two buttons, a close image, LinearLayouts, a Space and a
 * TextView. It has no include and observes no fields, so mapping the tree into a 14-slot array and
 * copying the slots into final fields is all construction does. The dirty flag only records
 * whether a binding pass is outstanding: invalidateAll sets it, requestRebind schedules
 * executeBindings, and that pass clears it without binding anything.
 */
package com.cyviro.carwash.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.cyviro.carwash.R;

public class ActivityRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final Button btnCode;
    @NonNull
    public final Button btnComplete;
    @NonNull
    public final CheckBox cb;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final LinearLayout llCheck;
    @NonNull
    public final LinearLayout llCode;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView tvReadProtocol;
    /**
     * All bits start set; invalidateAll in the constructor lowers the value to 0x1, the only flag
     * this binding uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange can never report a change.
        super(bindingComponent, root, 0);
        // Slot 0 is the root FrameLayout and slots 1 to 13 come from sViewsWithIds; sIncludes is
        // null because there is no include.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnCode = (Button) bindings[7];
        this.btnComplete = (Button) bindings[12];
        this.cb = (CheckBox) bindings[10];
        this.etAccount = (EditText) bindings[3];
        this.etCode = (EditText) bindings[5];
        this.etPassword = (EditText) bindings[8];
        // flContainer is a second FrameLayout in slot 13, separate from the root in slot 0.
        this.flContainer = (FrameLayout) bindings[13];
        this.ivClose = (ImageView) bindings[2];
        // The outer LinearLayout is slot 1, the first id in the static table.
        this.ll = (LinearLayout) bindings[1];
        this.llCheck = (LinearLayout) bindings[9];
        this.llCode = (LinearLayout) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout tag string from the root after mapping; bind has already checked it.
        this.mboundView0.setTag(null);
        this.space = (Space) bindings[6];
        this.tvReadProtocol = (TextView) bindings[11];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the whole-layout bit; with no include there is nothing else to
                // invalidate.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; with no include, nothing else is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id and value is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields the switch has no cases, so every change reports false and
        // schedules no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock; with no expressions, clearing them is the
        // whole pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        // No included layouts, so mapBindings gets a null include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id is paired with the slot the constructor casts, from ll at 1 to fl_container at
        // 13.
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.et_account, 3);
        sViewsWithIds.put(R.id.ll_code, 4);
        sViewsWithIds.put(R.id.et_code, 5);
        sViewsWithIds.put(R.id.space, 6);
        sViewsWithIds.put(R.id.btn_code, 7);
        sViewsWithIds.put(R.id.et_password, 8);
        sViewsWithIds.put(R.id.ll_check, 9);
        sViewsWithIds.put(R.id.cb, 10);
        sViewsWithIds.put(R.id.tv_read_protocol, 11);
        sViewsWithIds.put(R.id.btn_complete, 12);
        sViewsWithIds.put(R.id.fl_container, 13);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching when attachToRoot is true, and
        // returns the matching binding.
        return DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params are applied, then goes through
        // bind's tag check.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull android.view.View view) {
        // Uses the app-wide default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag, such as one inflated from another
        // layout, causes a RuntimeException.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
