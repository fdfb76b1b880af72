/*
 * Wraps the finance screen layout, whose root is a RelativeLayout, giving typed fields for its
 * buttons, list, texts and a nested title-bar binding. Static include and id-to-slot tables let
 * mapBindings fill an 11-slot array once in the constructor, and each slot is cast into a field. A
 * single dirty-flag long, guarded by the object's lock, is raised by invalidateAll or by a
 * whole-object title change and cleared by executeBindings, which then runs the title's bindings.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.cyviro.carwash.R;

public class ActivityFinanceBinding extends ViewDataBinding {
    /**
     * base_title is included in the root (slot 0) and its binding lands in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 10 for id-only views such as the two buttons and the list.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Taken from slot 1 and called directly below, so the layout must contain the include.
     */
    @Nullable
    public final BaseTitleBinding baseTitle;
    @NonNull
    public final Button btnBank;
    @NonNull
    public final Button btnGetMoney;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView rvDetail;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView tvAccountMoney;
    @NonNull
    public final TextView tvMoneySnap;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvSnap;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * 0x1 for a title change, 0x2 for a full invalidate, zero when nothing is pending.
     */
    private long mDirtyFlags;

    static {
        // Root, include and nine id views make 11 slots, the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        ActivityFinanceBinding.sIncludes.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_snap, 2);
        ActivityFinanceBinding.sViewsWithIds.put(R.id.tv_account_money, 3);
        ActivityFinanceBinding.sViewsWithIds.put(R.id.space, 4);
        // For example btn_get_money is slot 5, which the constructor casts to Button for
        // btnGetMoney.
        ActivityFinanceBinding.sViewsWithIds.put(R.id.btn_get_money, 5);
        ActivityFinanceBinding.sViewsWithIds.put(R.id.btn_bank, 6);
        ActivityFinanceBinding.sViewsWithIds.put(R.id.divider, 7);
        ActivityFinanceBinding.sViewsWithIds.put(R.id.tv_money_snap, 8);
        ActivityFinanceBinding.sViewsWithIds.put(R.id.rv_detail, 9);
        ActivityFinanceBinding.sViewsWithIds.put(R.id.tv_no_data, 10);
    }

    public ActivityFinanceBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 sizes the observed fields to the single title entry.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, ActivityFinanceBinding.sIncludes, ActivityFinanceBinding.sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        this.setContainedBinding(this.baseTitle);
        this.btnBank = (Button) bindings[6];
        this.btnGetMoney = (Button) bindings[5];
        this.divider = (View) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout marker tag from the root now that mapping has used it.
        this.mboundView0.setTag(null);
        this.rvDetail = (RecyclerView) bindings[9];
        this.space = (Space) bindings[4];
        this.tvAccountMoney = (TextView) bindings[3];
        this.tvMoneySnap = (TextView) bindings[8];
        this.tvNoData = (TextView) bindings[10];
        this.tvSnap = (TextView) bindings[2];
        // Attaches this binding to the root view for later lookup.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Passes the full invalidate down so the title refreshes in the same pass.
        this.baseTitle.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Falls back to the title when this binding has no pending bits.
        return this.baseTitle.hasPendingBindings();
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeBaseTitle((BaseTitleBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeBaseTitle(final BaseTitleBinding baseTitle, final int fieldId) {
        // Only BR._all dirties this binding; other field ids return false.
        if (fieldId == android.databinding.library.baseAdapters.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Cleared under the lock before the title binds, so a concurrent change is kept for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.baseTitle);
    }

    @NonNull
    public static ActivityFinanceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_finance, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFinanceBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // No parent and not attached, so the returned binding's root still has to be added by the
        // caller.
        return bind(inflater.inflate(R.layout.activity_finance, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFinanceBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinanceBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Throws when the view's tag, possibly null, isn't this layout's marker.
        if (!"layout/activity_finance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFinanceBinding(bindingComponent, view);
    }
}
