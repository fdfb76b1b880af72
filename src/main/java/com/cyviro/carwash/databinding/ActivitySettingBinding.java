/*
 * Gives typed access to the four text links, the exit button and the nested title binding of
 * activity_setting. mapBindings fills 7 slots in the constructor, binding the base_title include
 * separately through sIncludes and registering it as local field 0. Pending state is the union of
 * this binding's lock-guarded flags and the title's own. Invalidation, pending checks, binding
 * passes and the lifecycle owner all reach the title through the matching overrides here.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;

/**
 * Binding for activity_setting: four links and the exit button under the shared title, with no
 * variables of its own.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final BaseTitleBinding baseTitle;
    @NonNull
    public final Button btnExit;
    /**
     * The 2 bit means everything must rebind and the 1 bit means the title reported a whole-object
     * change; 0 means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAboutBjy;
    @NonNull
    public final TextView tvChangePhone;
    @NonNull
    public final TextView tvPayPassword;
    @NonNull
    public final TextView tvResetPassword;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable field is declared, and setContainedBinding fills it with the title
        // binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // 7 slots: root at 0, title include at 1, views with ids at 2 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        // As local field 0, the title reports its changes back through onFieldChange.
        setContainedBinding(this.baseTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag once it has been matched, so bind(view) cannot be repeated on this
        // root.
        this.mboundView0.setTag(null);
        this.btnExit = (Button) bindings[6];
        this.tvAboutBjy = (TextView) bindings[2];
        this.tvChangePhone = (TextView) bindings[3];
        // tv_pay_password is slot 5 and tv_reset_password slot 4, even though the fields are
        // declared in the other order.
        this.tvPayPassword = (TextView) bindings[5];
        this.tvResetPassword = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment: any title-change bit set earlier is replaced by the
            // full-invalidation value.
            this.mDirtyFlags = 2;
        }
        // Forwards the invalidation so the title rebinds in the same refresh.
        this.baseTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding is clean: the title's pending state alone can still make
        // the answer true.
        if (this.baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, any id is accepted and the value ignored.
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title's lifecycle-aware observers tied to the same owner as this binding.
        this.baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast is sound because local field 0 is only ever the title binding
                // registered in the constructor.
                return onChangeBaseTitle((BaseTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBaseTitle(BaseTitleBinding BaseTitle, int fieldId) {
        // Only BR._all counts as a title change here; a specific field id returns false and
        // schedules nothing.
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
        // The title's pass runs after this binding's flags have been cleared, in the same binding
        // cycle.
        executeBindingsOn(this.baseTitle);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent; the root tag is then checked by bind, which throws on a
        // mismatch.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the exact activity_setting tag; anything else, null included, reaches the
        // exception.
        if ("layout/activity_setting_0".equals(view.getTag())) {
            return new ActivitySettingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // The capacity matches the 7 binding slots.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        // Binds one include, tagged base_title and sitting in the root at index 0, into slot 1
        // using R.layout.base_title.
        includedLayouts.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_about_bjy, 2);
        sViewsWithIds.put(R.id.tv_change_phone, 3);
        sViewsWithIds.put(R.id.tv_reset_password, 4);
        sViewsWithIds.put(R.id.tv_pay_password, 5);
        sViewsWithIds.put(R.id.btn_exit, 6);
    }
}
