/*
 * Gives the activity_pay_password screen typed access to its views: an included base_title
 * binding, four EditTexts, two Buttons and an ImageView. Construction maps the inflated tree into
 * a nine-slot array in one walk and assigns each slot to a final field by the index fixed in the
 * static block. The layout binds no expressions of its own. Its dirty-flag cycle covers only the
 * title include: invalidateAll or a title change sets bits, requestRebind schedules
 * executeBindings, and that pass clears the bits and runs the title binding.
 */
package com.cyviro.carwash.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyviro.carwash.R;

public class ActivityPayPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    public final BaseTitleBinding baseTitle;
    @NonNull
    public final Button btnCode;
    @NonNull
    public final Button btnSure;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etNewPayPass;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etSurePass;
    @NonNull
    public final ImageView ivSnap;
    /**
     * All bits are set at first; invalidateAll in the constructor sets the value to 0x2 before the
     * first binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPayPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the included title binding, which onFieldChange receives as id
        // 0.
        super(bindingComponent, root, 1);
        // Nine slots: 0 is the root RelativeLayout, 1 the title include, and 2 to 8 the views
        // listed in sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        // Registers the title binding as contained in this one, so it is treated as part of this
        // layout's bindings.
        this.setContainedBinding(this.baseTitle);
        this.btnCode = (Button) bindings[7];
        this.btnSure = (Button) bindings[8];
        this.etCode = (EditText) bindings[6];
        // Field order does not follow slot order: the new-password input is slot 3, the confirm
        // input slot 4 and the phone input slot 5, so any change to the static table must be
        // matched here.
        this.etNewPayPass = (EditText) bindings[3];
        this.etPhone = (EditText) bindings[5];
        this.etSurePass = (EditText) bindings[4];
        this.ivSnap = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout tag string that bind checked, now that mapping no longer needs it.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full pass; the title include gets its own invalidateAll next
                // instead of bit 0x1.
                mDirtyFlags = 0x2L;
        }
        baseTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title include keeps this binding pending even after its own flags
        // are cleared.
        if (baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include observing with the same owner as this screen.
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variable id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding; no other field is observed, so other ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTitle((BaseTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTitle(BaseTitleBinding BaseTitle, int fieldId) {
        switch (fieldId) {
            // A change to field id 0 of the title sets bit 0x1 and returns true so a rebind is
            // scheduled; any other field id returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so a change made during the
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work is the included title's own pending bindings.
        executeBindingsOn(baseTitle);
    }

    static {
        // Include entry 0 means the base_title view is a child of the root, slot 0, and its
        // binding is stored in slot 1, from R.layout.base_title.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"base_title"}, new int[] {1}, new int[] {R.layout.base_title});
        sViewsWithIds = new SparseIntArray();
        // The slot index given with each id here is the index the constructor casts from, for
        // example et_code to slot 6 and btn_sure to slot 8.
        sViewsWithIds.put(R.id.iv_snap, 2);
        sViewsWithIds.put(R.id.et_new_pay_pass, 3);
        sViewsWithIds.put(R.id.et_sure_pass, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.et_code, 6);
        sViewsWithIds.put(R.id.btn_code, 7);
        sViewsWithIds.put(R.id.btn_sure, 8);
    }


    @NonNull
    public static ActivityPayPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and returns the matching binding.
        return DataBindingUtil.<ActivityPayPasswordBinding>inflate(inflater, R.layout.activity_pay_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPayPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params are applied, then checks the tag
        // and builds the binding through bind.
        return bind(inflater.inflate(R.layout.activity_pay_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPayPasswordBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayPasswordBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for a view whose tag is not this layout's root tag, such as a
        // view from another layout.
        if (!"layout/activity_pay_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayPasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): baseTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
