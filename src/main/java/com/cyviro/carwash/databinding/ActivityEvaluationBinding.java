/*
 * Binds the evaluation-detail layout to typed fields, with the shared title bar held as a nested
 * BaseTitleBinding. At class load a static include table and an id-to-slot table are built; the
 * constructor hands both to mapBindings, which fills a 20-slot array that is then cast into
 * fields. State lives in one long of dirty bits, touched only under synchronized (this):
 * invalidateAll and title changes raise bits, and executeBindings resets them before running the
 * title's bindings. The layout has no expression-bound views, so rebinding here concerns only the
 * title.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivityEvaluationBinding extends ViewDataBinding {
    /**
     * Describes the base_title include: placed in the root at slot 0, its binding goes to slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids of views without binding expressions, each with its slot in the mapBindings array; 2
     * through 19 here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View divider;
    @NonNull
    public final View divider1;
    @NonNull
    public final TagFlowLayout flTag;
    @NonNull
    public final TextView ivServiceSnap;
    @NonNull
    public final ImageView ivUser;
    @NonNull
    public final LinearLayout llSnap;
    /**
     * Slot 1 of the mapped array; used below without a null check, so the layout must include
     * base_title.
     */
    @Nullable
    public final BaseTitleBinding baseTitle;
    @NonNull
    public final RecyclerView rvTag;
    @NonNull
    public final TextView tvComplaintContent;
    @NonNull
    public final TextView tvComplaintSnap;
    @NonNull
    public final TextView tvEvaluationScore;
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
    public final TextView tvUser;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Zero means no pending work; 0x1 is raised by a title change and 0x2 by invalidateAll.
     */
    private long mDirtyFlags;

    static {
        // 20 matches the count given to mapBindings: root, include, then 18 id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        ActivityEvaluationBinding.sIncludes.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_snap, 2);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.tv_order_id, 3);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.tv_location, 4);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.iv_service_snap, 5);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.rv_tag, 6);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.tv_order_car, 7);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.tv_order_price, 8);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.tv_order_time, 9);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.divider, 10);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.tv_complaint_snap, 11);
        // For example ll_snap goes to slot 12, so the constructor reads bindings[12] into llSnap;
        // a changed number here must also change the matching cast.
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.ll_snap, 12);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.iv_user, 13);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.tv_user, 14);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.tv_type_snap, 15);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.tv_evaluation_score, 16);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.fl_tag, 17);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.tv_complaint_content, 18);
        ActivityEvaluationBinding.sViewsWithIds.put(R.id.divider1, 19);
    }

    public ActivityEvaluationBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One observed local field, id 0, reserved for the title.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Include slots carry binding objects rather than views, which is why slot 1 is cast to
        // BaseTitleBinding while the others are cast to view types.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 20, ActivityEvaluationBinding.sIncludes, ActivityEvaluationBinding.sViewsWithIds);
        this.divider = (View) bindings[10];
        this.divider1 = (View) bindings[19];
        this.flTag = (TagFlowLayout) bindings[17];
        this.ivServiceSnap = (TextView) bindings[5];
        this.ivUser = (ImageView) bindings[13];
        this.llSnap = (LinearLayout) bindings[12];
        this.baseTitle = (BaseTitleBinding) bindings[1];
        // Registers the title as this binding's child.
        this.setContainedBinding(this.baseTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has done its job once mapping is over, so it is removed.
        this.mboundView0.setTag(null);
        this.rvTag = (RecyclerView) bindings[6];
        this.tvComplaintContent = (TextView) bindings[18];
        this.tvComplaintSnap = (TextView) bindings[11];
        this.tvEvaluationScore = (TextView) bindings[16];
        this.tvLocation = (TextView) bindings[4];
        this.tvOrderCar = (TextView) bindings[7];
        this.tvOrderId = (TextView) bindings[3];
        this.tvOrderPrice = (TextView) bindings[8];
        this.tvOrderTime = (TextView) bindings[9];
        this.tvSnap = (TextView) bindings[2];
        this.tvTypeSnap = (TextView) bindings[15];
        this.tvUser = (TextView) bindings[14];
        // Lets DataBindingUtil.getBinding find this object from the root view.
        this.setRootTag(root);
        // Queues the initial binding pass instead of binding immediately.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // A full invalidate must reach the title too, or its views would keep stale values.
        this.baseTitle.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work may exist only in the title, so its state decides the answer when the local
        // flags are clear.
        return this.baseTitle.hasPendingBindings();
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps a local field id to its handler; an unknown id returns false and requests no rebind.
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
        // BR._all means the whole title object changed; any narrower field id is ignored here.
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
            // Taken and reset while holding the lock, so bits set by a change during the title's
            // rebind survive for the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.baseTitle);
    }

    @NonNull
    public static ActivityEvaluationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvaluationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_evaluation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEvaluationBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvaluationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Builds a detached root (no parent, not attached) and hands it to bind, which checks its
        // tag.
        return bind(inflater.inflate(R.layout.activity_evaluation, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEvaluationBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvaluationBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any other tag, null included, is rejected with a RuntimeException naming the tag found.
        if (!"layout/activity_evaluation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEvaluationBinding(bindingComponent, view);
    }
}
