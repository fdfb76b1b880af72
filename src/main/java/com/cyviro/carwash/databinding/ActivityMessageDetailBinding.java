/*
 * Holds the views of the activity_message_detail layout: a nested BaseTitleBinding for the
 * included title bar plus the tvTitle, tvTime and tvContent TextViews, all read from a five-slot
 * array. Nothing is bound from variables. mDirtyFlags only tracks whether a pass is due, and
 * executeBindings clears it before running the title binding. Instances come from inflate, or from
 * bind after it checks the root's tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;

public class ActivityMessageDetailBinding extends ViewDataBinding {
    /**
     * base_title is included inside slot 0, the root, and its binding is placed in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the three TextViews slots 2, 3 and 4, which the constructor then reads by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final BaseTitleBinding baseTitle;
    /**
     * Bit value 1 means the title binding reported a whole change, bit value 2 means invalidateAll
     * ran, and zero means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    static {
        // Five slots: the root, the title and the three TextViews. This must equal the count
        // passed to mapBindings.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }

    public ActivityMessageDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observed local field, id 0, which is the title binding dispatched in
        // onFieldChange.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1;

        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        // Makes the title a child binding so its change events reach onFieldChange.
        this.setContainedBinding(this.baseTitle);
        this.rootView = (LinearLayout) bindings[0];
        // Removes the layout tag after mapping. Calling bind again on this root then throws,
        // because the tag is null.
        this.rootView.setTag(null);
        this.tvContent = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        this.setRootTag(root);

        this.invalidateAll();
    }

    /**
     * Overwrites the flags with 2, discarding a lone bit 1. It then invalidates the title and
     * requests a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.baseTitle.invalidateAll();
        this.requestRebind();
    }

    /**
     * Checks this binding's own flags under the lock first, then falls back to asking the title.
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
     * Only BR._all sets bit 1 and returns true. Every other field id is reported as unhandled.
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
     * Clears the flags under the lock before the title rebind, so a change made during that rebind
     * sets new bits instead of being erased.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.baseTitle);
    }

    /**
     * Ignores both arguments and returns true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_message_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and hands the root to bind, which verifies its tag before
     * constructing.
     */
    @NonNull
    public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_message_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMessageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only an unbound activity_message_detail root carries this tag. For example, a root that
        // was already bound here has a null tag and throws with "view tag isn't correct on
        // view:null".
        if (!"layout/activity_message_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMessageDetailBinding(bindingComponent, view);
        }
    }
}
