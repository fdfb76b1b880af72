/*
 * Connects the fifteen-slot view tree of R.layout.activity_common_order to typed fields and defers
 * all expression work to the included base_title binding. The static block lists where the include
 * and each id-bearing view land. The constructor fills fields from mapBindings using those
 * positions. Every inflate and bind route converges on bind, which checks the root tag before
 * constructing. With no layout variables, mDirtyFlags only signals whether a rebind is due.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each repeat their step
 * on baseTitle.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;

public class ActivityCommonOrderBinding extends ViewDataBinding {

    /**
     * Says the base_title include, a child of slot 0, goes into slot 1 using R.layout.base_title.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for slots 2 to 14; every id-bearing view that becomes a field appears here
     * once.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnNext;
    @Nullable
    public final BaseTitleBinding baseTitle;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivCircleWait;
    @NonNull
    public final ImageView ivOrderStatus;
    @NonNull
    public final TextView ivServiceSnap;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView rvTag;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvOrderCar;
    @NonNull
    public final TextView tvOrderId;
    @NonNull
    public final TextView tvOrderPrice;
    @NonNull
    public final TextView tvOrderStatus;
    @NonNull
    public final TextView tvOrderTime;

    /**
     * Bit value 1 is set when the title changes as a whole and bit value 2 by invalidateAll; 0
     * means no pending work. Always accessed while holding this binding's lock.
     */
    private long mDirtyFlags;

    public ActivityCommonOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observed local field, which is baseTitle at localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root and slot 1 the title; R.id.btn_next maps to 14, so btnNext takes
        // bindings[14], and R.id.iv_order_status maps to 2.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        this.setContainedBinding(this.baseTitle);
        this.btnNext = (Button) bindings[14];
        // divider is kept as a plain View, so no widget-specific cast is needed.
        this.divider = (View) bindings[5];
        this.ivCircleWait = (ImageView) bindings[3];
        this.ivOrderStatus = (ImageView) bindings[2];
        this.ivServiceSnap = (TextView) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        this.rvTag = (RecyclerView) bindings[10];
        this.tvContact = (TextView) bindings[6];
        this.tvLocation = (TextView) bindings[8];
        this.tvOrderCar = (TextView) bindings[11];
        this.tvOrderId = (TextView) bindings[7];
        this.tvOrderPrice = (TextView) bindings[12];
        this.tvOrderStatus = (TextView) bindings[4];
        this.tvOrderTime = (TextView) bindings[13];
        this.setRootTag(root);
        // Sets flags to 2, invalidates the title and requests the first rebind.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityCommonOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommonOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil handles inflation and root tagging here instead of the bind path below.
        return DataBindingUtil.inflate(inflater,
                R.layout.activity_common_order,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityCommonOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommonOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the tag through bind.
        return bind(inflater.inflate(R.layout.activity_common_order, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCommonOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommonOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root inflated from this layout; a missing or different tag throws
        // RuntimeException.
        if (!"layout/activity_common_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityCommonOrderBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: whatever was pending becomes exactly 2.
            this.mDirtyFlags = 2L;
        }

        // Without this the title's bindings would stay stale after a full invalidation.
        this.baseTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // This binding is clean here, so the answer is the title's own pending state.
        if (this.baseTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id; the layout has no variables to set.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so both bindings follow the same lifecycle.
        this.baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only localFieldId 0, the title, is observed; any other value returns false.
                return this.onChangeBaseTitle((BaseTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBaseTitle(BaseTitleBinding baseTitle, int fieldId) {
        // A whole-object change turns flags 2 into 2 | 1 = 3 and returns true; a single property
        // change returns false and leaves the flags unchanged.
        if (fieldId == android.databinding.library.baseAdapters.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock first keeps changes made during execution for the following
            // pass.
            this.mDirtyFlags = 0L;
        }
        // The title's pending bindings are the only work, since this layout has no expressions.
        executeBindingsOn(this.baseTitle);
    }

    static {
        // The size 15 must match the count passed to mapBindings in the constructor.
        IncludedLayouts includes = new IncludedLayouts(15);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_order_status, 2);
        sViewsWithIds.put(R.id.iv_circle_wait, 3);
        sViewsWithIds.put(R.id.tv_order_status, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.tv_contact, 6);
        sViewsWithIds.put(R.id.tv_order_id, 7);
        sViewsWithIds.put(R.id.tv_location, 8);
        sViewsWithIds.put(R.id.iv_service_snap, 9);
        sViewsWithIds.put(R.id.rv_tag, 10);
        sViewsWithIds.put(R.id.tv_order_car, 11);
        sViewsWithIds.put(R.id.tv_order_price, 12);
        sViewsWithIds.put(R.id.tv_order_time, 13);
        sViewsWithIds.put(R.id.btn_next, 14);
    }
}
