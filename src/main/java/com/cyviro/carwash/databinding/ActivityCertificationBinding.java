/*
 * Binds the certification layout to typed fields: an included title, a button, a FrameLayout,
 * three ProgressViews and eight TextViews. mapBindings fills a 15-slot array using the include
 * table and id-to-slot map built in the static block. The constructor casts each slot to its field
 * and ends by invalidating everything. mDirtyFlags is the only shared state: bit 0 comes from
 * title changes and bit 1 from invalidateAll. executeBindings clears it and rebinds just the
 * title, since none of these views is set from data.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;
import com.cyviro.carwash.view.ProgressView;

public class ActivityCertificationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Title binding from slot 1; onFieldChange treats it as local field 0.
     */
    @Nullable
    public final BaseTitleBinding baseTitle;
    @NonNull
    public final Button btn;
    @NonNull
    public final FrameLayout flContainer;
    /**
     * Bit 0 means the title changed and bit 1 means a full invalidate; the initial -1 marks all
     * bits.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * pv1, pv2 and pv3 occupy slots 6, 7 and 8 in order.
     */
    @NonNull
    public final ProgressView pv1;
    @NonNull
    public final ProgressView pv2;
    @NonNull
    public final ProgressView pv3;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tvNum1;
    @NonNull
    public final TextView tvNum2;
    @NonNull
    public final TextView tvNum3;
    @NonNull
    public final TextView tvNum4;

    public ActivityCertificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot is reserved, numbered 0, and it is the one onFieldChange checks.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // 15 slots: 0 is the root, 1 the title, 2 to 5 tv1 to tv4, 6 to 8 pv1 to pv3, 9 to 12
        // tvNum1 to tvNum4, 13 flContainer and 14 btn.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        // Makes the title's rebind requests flow through this binding.
        setContainedBinding(this.baseTitle);
        this.btn = (Button) bindings[14];
        this.flContainer = (FrameLayout) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root after mapping; setRootTag then attaches this
        // binding to the view.
        this.mboundView0.setTag(null);
        this.pv1 = (ProgressView) bindings[6];
        this.pv2 = (ProgressView) bindings[7];
        this.pv3 = (ProgressView) bindings[8];
        this.tv1 = (TextView) bindings[2];
        this.tv2 = (TextView) bindings[3];
        this.tv3 = (TextView) bindings[4];
        this.tv4 = (TextView) bindings[5];
        this.tvNum1 = (TextView) bindings[9];
        this.tvNum2 = (TextView) bindings[10];
        this.tvNum3 = (TextView) bindings[11];
        this.tvNum4 = (TextView) bindings[12];
        setRootTag(root);
        // Must follow every assignment because it reaches into baseTitle.
        invalidateAll();
    }

    /**
     * Sets the flags to 2 whatever they held, marks the title fully dirty, then schedules a rebind
     * so both refresh together.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.baseTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Looks at own flags first under the lock, then asks the title; true if either has work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ignores both arguments and returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Keeps the title on the same lifecycle owner as this binding.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only id 0, the title, is routed on; anything else gives false and leaves the flags as they
     * are.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBaseTitle((BaseTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Ignores every field id except the library's BR._all. For that one it ORs in bit 1, turning 2
     * into 3, and returns true so a rebind is requested.
     */
    private boolean onChangeBaseTitle(BaseTitleBinding BaseTitle, int fieldId) {
        if (fieldId != android.databinding.library.baseAdapters.BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Snapshots and resets the flags under the lock; a title change arriving after this sets a new
     * bit rather than being lost in the reset.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.baseTitle);
    }

    @NonNull
    public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil does the inflating and returns this binding, attaching to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_certification, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with no parent and validates the root tag in bind.
     */
    @NonNull
    public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_certification, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCertificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The tag must equal this layout's name with variant 0; any mismatch or null tag throws a
     * RuntimeException showing the tag.
     */
    @NonNull
    public static ActivityCertificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_certification_0".equals(view.getTag())) {
            return new ActivityCertificationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Sized to match the 15 slots passed to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        sIncludes = includedLayouts;
        // Slot 0, the root, contains the base_title include, mapped to slot 1 and inflated from
        // R.layout.base_title.
        includedLayouts.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        // Each put assigns a view id the slot the constructor later casts from; a changed number
        // here must match the index used there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_1, 2);
        sViewsWithIds.put(R.id.tv_2, 3);
        sViewsWithIds.put(R.id.tv_3, 4);
        sViewsWithIds.put(R.id.tv_4, 5);
        sViewsWithIds.put(R.id.pv1, 6);
        sViewsWithIds.put(R.id.pv2, 7);
        sViewsWithIds.put(R.id.pv3, 8);
        sViewsWithIds.put(R.id.tv_num_1, 9);
        sViewsWithIds.put(R.id.tv_num_2, 10);
        sViewsWithIds.put(R.id.tv_num_3, 11);
        sViewsWithIds.put(R.id.tv_num_4, 12);
        sViewsWithIds.put(R.id.fl_container, 13);
        sViewsWithIds.put(R.id.btn, 14);
    }
}
