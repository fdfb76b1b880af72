/*
 * Binds the views of R.layout.activity_change_phone into typed fields and hands binding work on to
 * the included base_title binding. The static block builds the slot tables. The constructor has
 * ViewDataBinding.mapBindings fill a 9-slot array from those tables, then casts each slot into a
 * field. Every inflate and bind factory ends in that constructor. The layout declares no variables
 * of its own, so mDirtyFlags only records whether a rebind is due, and invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also pass through to baseTitle.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;

public class ActivityChangePhoneBinding extends ViewDataBinding {

    /**
     * Records that the included base_title layout sits inside slot 0 (the root) and is placed into
     * slot 1.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array from mapBindings; slots 2 to 8 are filled from
     * this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnBind;
    @NonNull
    public final Button btnCode;
    @Nullable
    public final BaseTitleBinding baseTitle;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView ivSnap;
    @NonNull
    public final TextView tvLosePhone1;
    @NonNull
    public final TextView tvLosePhone2;
    /**
     * Bit value 1 is set when baseTitle reports a whole-object change and bit value 2 by
     * invalidateAll; zero means nothing is pending. Every read and write happens while holding
     * this binding's lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityChangePhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class there is one observed local field, baseTitle, which
        // onFieldChange later sees as localFieldId 0.
        super(bindingComponent, root, 1);
        // All bits start set, so the binding counts as dirty until invalidateAll below replaces
        // the value.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, slot 1 the included binding, and slots 2 to 8 come from
        // sViewsWithIds; for example R.id.btn_bind maps to 8, which is why btnBind reads
        // bindings[8].
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        this.setContainedBinding(this.baseTitle);
        this.btnBind = (Button) bindings[8];
        this.btnCode = (Button) bindings[5];
        this.etCode = (EditText) bindings[4];
        this.etPhone = (EditText) bindings[3];
        this.ivSnap = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root is bindings[0]; its layout tag is cleared before setRootTag stores this binding
        // on it.
        this.mboundView0.setTag(null);
        this.tvLosePhone1 = (TextView) bindings[6];
        this.tvLosePhone2 = (TextView) bindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(
                inflater,
                R.layout.activity_change_phone,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_change_phone, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChangePhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view, including one
        // with no tag, fails with a RuntimeException.
        if (!"layout/activity_change_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityChangePhoneBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so an earlier bit value 1 is dropped and the result is
            // exactly 2.
            this.mDirtyFlags = 2L;
        }

        // The included title is invalidated as well, or its own bindings would not rerun.
        this.baseTitle.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // A clean parent still reports pending work when baseTitle is dirty, because the check
            // falls through to the child.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.baseTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field; any other local id returns false.
                return this.onChangeBaseTitle((BaseTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBaseTitle(BaseTitleBinding baseTitle, int fieldId) {
        // Only a whole-object change marks this binding dirty, for example flags 2 become 2 | 1 =
        // 3; a single-property change returns false and leaves the flags alone.
        if (fieldId == android.databinding.library.baseAdapters.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock before the work starts means a change that arrives during
            // the rebind sets fresh bits for the next pass.
            this.mDirtyFlags = 0L;
        }
        // With no expressions of its own, the only work is running the included title's pending
        // bindings.
        executeBindingsOn(this.baseTitle);
    }

    static {
        // The size 9 must match the count given to mapBindings in the constructor.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_snap, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.et_code, 4);
        sViewsWithIds.put(R.id.btn_code, 5);
        sViewsWithIds.put(R.id.tv_lose_phone1, 6);
        sViewsWithIds.put(R.id.tv_lose_phone2, 7);
        sViewsWithIds.put(R.id.btn_bind, 8);
    }
}
