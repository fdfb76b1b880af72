/*
 * Gives typed access to the views of the complaint-detail layout, including a nested binding for
 * the shared title bar. Static tables built at class load tell mapBindings which array slot each
 * id-bearing view and the include fill, and the constructor casts those slots into final fields. A
 * dirty-flag word, read and written under the object's lock, records pending work: invalidateAll
 * and title changes set bits, and executeBindings clears them and then runs the title's own
 * bindings. No view here receives an expression value, so binding work amounts to keeping the
 * title current.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivityComplaintBinding extends ViewDataBinding {
    /**
     * One include entry: inside the root (slot 0) the base_title layout is bound into slot 1,
     * which becomes baseTitle.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for views that have an id but no binding expression; here slots 2 through
     * 22.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View divider;
    @NonNull
    public final View divider1;
    @NonNull
    public final TagFlowLayout flComplaintTag;
    @NonNull
    public final TagFlowLayout flDealTag;
    @NonNull
    public final TextView ivServiceSnap;
    /**
     * Read from slot 1; the methods below call it without a null check, so the layout must contain
     * the include.
     */
    @Nullable
    public final BaseTitleBinding baseTitle;
    @NonNull
    public final RelativeLayout rlDealResult;
    @NonNull
    public final RecyclerView rvTag;
    @NonNull
    public final TextView tvArbitration;
    @NonNull
    public final TextView tvArbitrationContent;
    @NonNull
    public final TextView tvArbitrationSnap;
    @NonNull
    public final TextView tvComplaintContent;
    @NonNull
    public final TextView tvComplaintSnap;
    @NonNull
    public final TextView tvDeal;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvOrderCar;
    @NonNull
    public final TextView tvOrderId;
    @NonNull
    public final TextView tvOrderPrice;
    @NonNull
    public final TextView tvOrderTime;
    @NonNull
    public final TextView tvSnap;
    @NonNull
    public final TextView tvTypeSnap;
    @NonNull
    public final TextView tvUserSnap;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a change reported by the title and bit 0x2 is the full-invalidate mark; zero
     * means nothing is pending. Guarded by synchronized (this).
     */
    private long mDirtyFlags;

    static {
        // 23 slots, the same count passed to mapBindings: 0 for the root, 1 for the include, 2 to
        // 22 for the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        ActivityComplaintBinding.sIncludes.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_snap, 2);
        // Slot numbers must agree with the constructor's casts; for example tv_order_id is put at
        // 3, so mapBindings stores that TextView in bindings[3] and it becomes tvOrderId.
        ActivityComplaintBinding.sViewsWithIds.put(R.id.tv_order_id, 3);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.tv_location, 4);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.iv_service_snap, 5);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.rv_tag, 6);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.tv_order_car, 7);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.tv_order_price, 8);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.tv_order_time, 9);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.divider, 10);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.tv_complaint_snap, 11);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.tv_user_snap, 12);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.tv_type_snap, 13);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.fl_complaint_tag, 14);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.tv_complaint_content, 15);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.divider1, 16);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.rl_deal_result, 17);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.tv_arbitration_snap, 18);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.tv_arbitration, 19);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.tv_deal, 20);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.fl_deal_tag, 21);
        ActivityComplaintBinding.sViewsWithIds.put(R.id.tv_arbitration_content, 22);
    }

    public ActivityComplaintBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 is the number of observed local fields; id 0 is the title, as handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Walks the view tree once; view slots hold View objects, while the include slot holds the
        // title's binding object, hence the cast to BaseTitleBinding.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 23, ActivityComplaintBinding.sIncludes, ActivityComplaintBinding.sViewsWithIds);
        this.divider = (View) bindings[10];
        this.divider1 = (View) bindings[16];
        this.flComplaintTag = (TagFlowLayout) bindings[14];
        this.flDealTag = (TagFlowLayout) bindings[21];
        this.ivServiceSnap = (TextView) bindings[5];
        this.baseTitle = (BaseTitleBinding) bindings[1];
        // Makes the title a child of this binding so its rebinds are coordinated through this one.
        this.setContainedBinding(this.baseTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag was needed only to recognise the root during bind and mapping; clearing
        // it leaves getTag free for other use.
        this.mboundView0.setTag(null);
        this.rlDealResult = (RelativeLayout) bindings[17];
        this.rvTag = (RecyclerView) bindings[6];
        this.tvArbitration = (TextView) bindings[19];
        this.tvArbitrationContent = (TextView) bindings[22];
        this.tvArbitrationSnap = (TextView) bindings[18];
        this.tvComplaintContent = (TextView) bindings[15];
        this.tvComplaintSnap = (TextView) bindings[11];
        this.tvDeal = (TextView) bindings[20];
        this.tvLocation = (TextView) bindings[4];
        this.tvOrderCar = (TextView) bindings[7];
        this.tvOrderId = (TextView) bindings[3];
        this.tvOrderPrice = (TextView) bindings[8];
        this.tvOrderTime = (TextView) bindings[9];
        this.tvSnap = (TextView) bindings[2];
        this.tvTypeSnap = (TextView) bindings[13];
        this.tvUserSnap = (TextView) bindings[12];
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Cascades the full invalidate to the title; requestRebind then schedules one pass
        // covering both.
        this.baseTitle.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // With no local bits set, pending work can still sit in the title, so its answer is
        // returned.
        return this.baseTitle.hasPendingBindings();
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title observes through the same lifecycle owner as this binding.
        this.baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true when a change to an observed field should cause a rebind; only id 0, the title,
     * is known, and any other id gives false.
     */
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
        // Only a whole-object change (BR._all) marks this binding dirty; a single-property change
        // on the title returns false and leaves the flags as they are.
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
            // Read and clear under the lock, so a change that arrives while the title is rebinding
            // sets bits again and is left for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.baseTitle);
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_complaint, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view tree itself.
        return bind(inflater.inflate(R.layout.activity_complaint, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityComplaintBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityComplaintBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; a null tag also fails, because equals is
        // called on the literal.
        if (!"layout/activity_complaint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityComplaintBinding(bindingComponent, view);
    }
}
