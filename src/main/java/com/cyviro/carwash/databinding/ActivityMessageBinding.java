/*
 * Holds the views of the activity_message layout: it maps the inflated tree into thirteen slots
 * and exposes the three selector TextViews with their point TextViews and line Views, the rvMsg
 * list, tvNoData and a nested BaseTitleBinding for the included base_title layout. No values are
 * bound from variables, so a rebind only clears mDirtyFlags and runs the title binding. Callers
 * obtain instances through the static inflate and bind methods.
 */
package com.cyviro.carwash.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.carwash.R;

public class ActivityMessageBinding extends ViewDataBinding {
    /**
     * The one include: base_title sits inside slot 0, the root, and its binding fills slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot index, so the constructor can read slots 2 to 12 by position.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View allLine;
    @Nullable
    public final BaseTitleBinding baseTitle;
    @NonNull
    public final View financeLine;
    /**
     * Pending work. Bit value 1 means the title binding changed, bit value 2 means a full
     * invalidation, and zero means nothing is pending. Outside the constructor it is guarded by
     * synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View orderLine;
    @NonNull
    public final RecyclerView rvMsg;
    @NonNull
    public final TextView tvAllPoint;
    @NonNull
    public final TextView tvFinancePoint;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvOrderPoint;
    @NonNull
    public final TextView tvSelectorAll;
    @NonNull
    public final TextView tvSelectorFinance;
    @NonNull
    public final TextView tvSelectorOrder;

    static {
        // Thirteen slots: the root at 0, the title at 1 and the eleven views with ids at 2 to 12.
        // This count must match the one given to mapBindings.
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_selector_all, 2);
        sViewsWithIds.put(R.id.tv_all_point, 3);
        sViewsWithIds.put(R.id.all_line, 4);
        sViewsWithIds.put(R.id.tv_selector_order, 5);
        sViewsWithIds.put(R.id.tv_order_point, 6);
        sViewsWithIds.put(R.id.order_line, 7);
        sViewsWithIds.put(R.id.tv_selector_finance, 8);
        sViewsWithIds.put(R.id.tv_finance_point, 9);
        sViewsWithIds.put(R.id.finance_line, 10);
        sViewsWithIds.put(R.id.rv_msg, 11);
        sViewsWithIds.put(R.id.tv_no_data, 12);
    }

    public ActivityMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; the only one, id 0, is the included title
        // that onFieldChange handles.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1;

        // Each view lands in its own slot. For example, the view with id tv_no_data ends up in
        // bindings[12].
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.allLine = (View) bindings[4];
        this.baseTitle = (BaseTitleBinding) bindings[1];
        this.setContainedBinding(this.baseTitle);
        this.financeLine = (View) bindings[10];
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the layout tag once mapping is done, so a second bind on this same root fails the
        // tag check and throws.
        this.rootView.setTag(null);
        this.orderLine = (View) bindings[7];
        this.rvMsg = (RecyclerView) bindings[11];
        this.tvAllPoint = (TextView) bindings[3];
        this.tvFinancePoint = (TextView) bindings[9];
        this.tvNoData = (TextView) bindings[12];
        this.tvOrderPoint = (TextView) bindings[6];
        this.tvSelectorAll = (TextView) bindings[2];
        this.tvSelectorFinance = (TextView) bindings[8];
        this.tvSelectorOrder = (TextView) bindings[5];
        this.setRootTag(root);

        // Marks everything dirty so the first pass runs even though nothing has changed yet.
        this.invalidateAll();
    }

    /**
     * Sets the flags to 2, which overwrites a lone bit 1. It then invalidates the title as well
     * and asks for executeBindings to be scheduled.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.baseTitle.invalidateAll();
        this.requestRebind();
    }

    /**
     * Returns true when this binding's own flags are nonzero or the title still has work.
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
     * Only a whole-object change (BR._all) sets bit 1 and returns true. A change to a single field
     * returns false and leaves the flags alone.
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
     * Takes and clears the flags under the lock before rebinding the title. A change that arrives
     * during that rebind therefore sets fresh bits instead of being wiped.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.baseTitle);
    }

    /**
     * Stores nothing: the id and the value are ignored and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_message, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so root-level layout attributes have no container to resolve
     * against. The new root then goes through the tag check in bind.
     */
    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_message, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A freshly inflated root is tagged layout/activity_message_0. A view from another layout,
        // or a root that was already bound and so has a null tag, throws with a message such as
        // "view tag isn't correct on view:null".
        if (!"layout/activity_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMessageBinding(bindingComponent, view);
        }
    }
}
