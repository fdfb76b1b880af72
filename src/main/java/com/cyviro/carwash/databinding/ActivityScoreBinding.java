/*
 * Gives typed access to the score summary of activity_score: head image, name, id, score, comment
 * counts, a no-data label and the comment RecyclerView, all inside a NestedScrollView. It also
 * exposes the nested title binding. The constructor resolves 13 slots through mapBindings; the
 * title include lands in slot 1 and becomes local field 0, so its changes flow back through
 * onFieldChange. This binding's flags, guarded by its lock, and the title's pending state are
 * checked and refreshed together. executeBindings drives the title's pass from inside its own.
 */
package com.cyviro.carwash.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;

/**
 * Binding for activity_score: the score summary and the comment list inside a scroll view, under
 * the shared title, with no variables of its own.
 */
public class ActivityScoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final BaseTitleBinding baseTitle;
    @NonNull
    public final ImageView ivHead;
    /**
     * Value 2 records a full invalidation and value 1 a whole-title change; the two can coexist as
     * 3 until a pass clears both.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bound from slot 2, ahead of every other id-bearing view, because nsv is the first entry in
     * sViewsWithIds.
     */
    @NonNull
    public final NestedScrollView nsv;
    /**
     * Taken from slot 12, the last one, which matches the 13-slot array size.
     */
    @NonNull
    public final RecyclerView rvEvaluation;
    @NonNull
    public final TextView tvBadEvaluation;
    @NonNull
    public final TextView tvEvaluation;
    @NonNull
    public final TextView tvGoodEvaluation;
    @NonNull
    public final TextView tvId;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvSnap;

    public ActivityScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observable local field, which the title binding occupies.
        super(bindingComponent, root, 1);
        // Every bit is set until invalidateAll, at the end of the constructor, overwrites the
        // flags with 2.
        this.mDirtyFlags = -1L;
        // 13 slots: root at 0, title include at 1, views with ids at 2 to 12.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        // Registers the title as local field 0, so the switch in onFieldChange receives its
        // notifications.
        setContainedBinding(this.baseTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout marker, so a second bind(view) on this root would not match
        // and would throw.
        this.mboundView0.setTag(null);
        this.ivHead = (ImageView) bindings[3];
        // Slots follow sViewsWithIds, not the field order: nsv is 2, iv_head 3, and so on up to
        // rv_evaluation at 12.
        this.nsv = (NestedScrollView) bindings[2];
        this.rvEvaluation = (RecyclerView) bindings[12];
        this.tvBadEvaluation = (TextView) bindings[9];
        this.tvEvaluation = (TextView) bindings[7];
        this.tvGoodEvaluation = (TextView) bindings[8];
        this.tvId = (TextView) bindings[5];
        this.tvName = (TextView) bindings[4];
        this.tvNoData = (TextView) bindings[11];
        this.tvScore = (TextView) bindings[6];
        this.tvSnap = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending title bit with the full-invalidation value.
            this.mDirtyFlags = 2;
        }
        // The title gets its own full invalidation; without it, its views would skip this refresh.
        this.baseTitle.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Consulted outside the lock, so a pass is reported pending when only the title still has
        // unbound work.
        if (this.baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout; every id gets true and the value is dropped.
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the title's lifecycle-aware data is scoped to the same screen.
        this.baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBaseTitle((BaseTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBaseTitle(BaseTitleBinding BaseTitle, int fieldId) {
        // Field ids other than BR._all are ignored, and returning false leaves the binding clean.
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
            // Takes and resets the flags under the lock, so a change reported during the pass sets
            // them again and triggers another pass.
            this.mDirtyFlags = 0;
        }
        // Brings the title's views up to date in the same pass as this binding.
        executeBindingsOn(this.baseTitle);
    }

    @NonNull
    public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_score, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach; the layout tag of the resulting root is then
        // checked by bind.
        return bind(inflater.inflate(R.layout.activity_score, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag; for example, a root inflated from activity_setting
        // would throw.
        if ("layout/activity_score_0".equals(view.getTag())) {
            return new ActivityScoreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Sized to the same 13 slots that mapBindings fills.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includedLayouts;
        // Layout index 0 holds one include tagged base_title, which is bound into slot 1 from
        // R.layout.base_title.
        includedLayouts.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        // Maps each view id to its slot, 2 to 12; slots 0 and 1 are the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_id, 5);
        sViewsWithIds.put(R.id.tv_score, 6);
        sViewsWithIds.put(R.id.tv_evaluation, 7);
        sViewsWithIds.put(R.id.tv_good_evaluation, 8);
        sViewsWithIds.put(R.id.tv_bad_evaluation, 9);
        sViewsWithIds.put(R.id.tv_snap, 10);
        sViewsWithIds.put(R.id.tv_no_data, 11);
        sViewsWithIds.put(R.id.rv_evaluation, 12);
    }
}
