/*
 * Binds the add-bank-card layout to typed view fields and keeps an included title binding in step
 * with it. A static block builds the include table and an id-to-slot map. The constructor passes
 * both to mapBindings, which fills an 18-slot array that each field is cast from. The only tracked
 * state is mDirtyFlags: bit 0 is set when the title reports a change and bit 1 by invalidateAll,
 * and executeBindings clears it and then rebinds the title. Instances come from the inflate and
 * bind factories, and bind refuses any view whose tag is not this layout's.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;

public class ActivityAddBankCardBinding extends ViewDataBinding {
    /**
     * Says that the root, slot 0, holds the base_title include in slot 1; filled in the static
     * block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its slot, 2 to 17, so mapBindings knows where in the array each found
     * view goes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the included title layout, taken from slot 1; onFieldChange treats it as local
     * field 0.
     */
    @Nullable
    public final BaseTitleBinding baseTitle;
    @NonNull
    public final Button btnBind;
    @NonNull
    public final Button btnGetCode;
    @NonNull
    public final EditText etBankBranch;
    @NonNull
    public final EditText etBankOwner;
    @NonNull
    public final EditText etCardNum;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPhone;
    /**
     * Bit 0 marks a title change and bit 1 a full invalidate; -1 at construction means everything
     * counts as dirty until the first executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvBankBranchNameSnap;
    @NonNull
    public final TextView tvBankName;
    @NonNull
    public final TextView tvBankNameSnap;
    @NonNull
    public final TextView tvCardSnap;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvLocationSnap;
    @NonNull
    public final TextView tvNameSnap;
    @NonNull
    public final TextView tvPhoneSnap;

    public ActivityAddBankCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field slot, numbered 0, which onFieldChange maps to
        // the title binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // 18 is the slot count: slot 0 is the root, slot 1 the included title, and slots 2 to 17
        // the views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        // Links the title binding to this one, so a rebind request from the title is handled
        // through this binding.
        setContainedBinding(this.baseTitle);
        this.btnBind = (Button) bindings[17];
        this.btnGetCode = (Button) bindings[16];
        this.etBankBranch = (EditText) bindings[7];
        this.etBankOwner = (EditText) bindings[9];
        this.etCardNum = (EditText) bindings[11];
        this.etCode = (EditText) bindings[15];
        this.etPhone = (EditText) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once it has been mapped; setRootTag below then stores
        // this binding on the view instead.
        this.mboundView0.setTag(null);
        this.tvBankBranchNameSnap = (TextView) bindings[6];
        this.tvBankName = (TextView) bindings[3];
        this.tvBankNameSnap = (TextView) bindings[2];
        this.tvCardSnap = (TextView) bindings[10];
        this.tvCode = (TextView) bindings[14];
        this.tvLocation = (TextView) bindings[5];
        this.tvLocationSnap = (TextView) bindings[4];
        this.tvNameSnap = (TextView) bindings[8];
        this.tvPhoneSnap = (TextView) bindings[12];
        setRootTag(root);
        // Must run after every field is assigned, because invalidateAll calls into baseTitle and
        // would hit a null reference if it ran earlier.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 2, dropping any pending title bit, then marks the title fully
     * dirty too and schedules one rebind so both layouts refresh together.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.baseTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or the included title still has work; returns
     * false only when both are clean.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id and value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Passes the same owner on to the title binding so both follow one lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the title binding, is handled; any other id returns false and leaves the
     * flags untouched.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBaseTitle((BaseTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-object change (the library's BR._all) counts. For example, with flags at 2, a
     * title change makes them 2 | 1 = 3 and returns true, so a rebind follows; any other field id
     * returns false.
     */
    private boolean onChangeBaseTitle(BaseTitleBinding BaseTitle, int fieldId) {
        if (fieldId != android.databinding.library.baseAdapters.BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Reads and zeroes the flags under the lock, so a change arriving during the rebind sets fresh
     * bits. It then rebinds the title; no view of this layout is set from data here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.baseTitle);
    }

    /**
     * Uses the default binding component.
     */
    @NonNull
    public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true, and
     * returns it as this binding type.
     */
    @NonNull
    public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_bank_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then leaves the tag check to bind.
     */
    @NonNull
    public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_add_bank_card, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddBankCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view tagged with this layout's name and variant 0. Any other tag, null
     * included, makes the equals check fail and throws a RuntimeException that shows the tag.
     */
    @NonNull
    public static ActivityAddBankCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_add_bank_card_0".equals(view.getTag())) {
            return new ActivityAddBankCardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Sized to the 18 slots the constructor maps.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(18);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_bank_name_snap, 2);
        sViewsWithIds.put(R.id.tv_bank_name, 3);
        sViewsWithIds.put(R.id.tv_location_snap, 4);
        sViewsWithIds.put(R.id.tv_location, 5);
        sViewsWithIds.put(R.id.tv_bank_branch_name_snap, 6);
        sViewsWithIds.put(R.id.et_bank_branch, 7);
        sViewsWithIds.put(R.id.tv_name_snap, 8);
        sViewsWithIds.put(R.id.et_bank_owner, 9);
        sViewsWithIds.put(R.id.tv_card_snap, 10);
        sViewsWithIds.put(R.id.et_card_num, 11);
        sViewsWithIds.put(R.id.tv_phone_snap, 12);
        sViewsWithIds.put(R.id.et_phone, 13);
        sViewsWithIds.put(R.id.tv_code, 14);
        sViewsWithIds.put(R.id.et_code, 15);
        sViewsWithIds.put(R.id.btn_get_code, 16);
        sViewsWithIds.put(R.id.btn_bind, 17);
    }
}
