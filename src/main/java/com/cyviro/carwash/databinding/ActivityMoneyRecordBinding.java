/*
 * Holds the views of the activity_money_record layout: the included title bar as a nested
 * BaseTitleBinding, the rvRecord RecyclerView and the tvNoData TextView, taken from a four-slot
 * array filled by mapBindings. It binds no variables of its own. mDirtyFlags records whether a
 * pass is due, and each pass clears it and runs the title binding. Instances come from the static
 * inflate and bind factories.
 */
package com.cyviro.carwash.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;

public class ActivityMoneyRecordBinding extends ViewDataBinding {
    /**
     * Places the base_title include under slot 0, the root, and puts its binding in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives rv_record slot 2 and tv_no_data slot 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final BaseTitleBinding baseTitle;
    /**
     * Zero when idle. Bit value 2 is set by invalidateAll and bit value 1 by a whole change in the
     * title binding.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RecyclerView rvRecord;
    @NonNull
    public final TextView tvNoData;

    static {
        // Four slots: the root, the title, rvRecord and tvNoData. This must match the count in the
        // constructor's mapBindings call.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_record, 2);
        sViewsWithIds.put(R.id.tv_no_data, 3);
    }

    public ActivityMoneyRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field; id 0 is the title binding.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1;

        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        // Links the title as a child so its changes are routed to onFieldChange.
        this.setContainedBinding(this.baseTitle);
        this.rootView = (RelativeLayout) bindings[0];
        // After mapping, the root's layout tag is cleared. That is why bind rejects a root that
        // has already been bound once.
        this.rootView.setTag(null);
        this.rvRecord = (RecyclerView) bindings[2];
        this.tvNoData = (TextView) bindings[3];
        this.setRootTag(root);

        // Sets the flags to 2 so the first executeBindings pass is not skipped.
        this.invalidateAll();
    }

    /**
     * Replaces all bits with 2, cascades the invalidation to the title and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.baseTitle.invalidateAll();
        this.requestRebind();
    }

    /**
     * Returns false only when both this binding's flags and the title binding report nothing
     * pending.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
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

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeBaseTitle((BaseTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A whole-object change (BR._all) sets bit 1 and returns true. A single-field change is
     * ignored and returns false.
     */
    private boolean onChangeBaseTitle(BaseTitleBinding object, int fieldId) {
        switch (fieldId) {
            case android.databinding.library.baseAdapters.BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Reads and zeroes the flags under the lock first. A change made while the title rebinds then
     * leaves new bits for the next pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.baseTitle);
    }

    /**
     * Accepts any id and value without storing them, and always returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityMoneyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoneyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_money_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMoneyRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent, then passes the root through bind's tag check.
     */
    @NonNull
    public static ActivityMoneyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_money_record, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMoneyRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoneyRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly layout/activity_money_record_0. A null tag (a root already
        // bound) or a tag from another layout raises a RuntimeException that names the tag found.
        if (!"layout/activity_money_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMoneyRecordBinding(bindingComponent, view);
        }
    }
}
