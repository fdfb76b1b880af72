/*
 * Wires the views of R.layout.activity_code_rode into typed fields and delegates rebinding to the
 * included base_title binding. The static block describes six slots. The constructor turns the
 * mapBindings result into fields, and every inflate or bind path reaches that constructor.
 * mDirtyFlags tracks only whether a rebind is pending, because the layout has no variables.
 * Invalidation, pending checks, lifecycle owner and execution are each passed on to baseTitle.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;

public class ActivityCodeRodeBinding extends ViewDataBinding {

    /**
     * Places the include named base_title, found under the root in slot 0, into slot 1.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Gives each id its slot: 2 is the table, 3 and 5 the images, 4 the name text.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final BaseTitleBinding baseTitle;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivQrcode;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TableLayout tablerow;
    @NonNull
    public final TextView tvName;
    /**
     * Bit value 1 means baseTitle changed as a whole and bit value 2 means invalidateAll ran; zero
     * means clean. It is only touched under this binding's lock.
     */
    private long mDirtyFlags;

    public ActivityCodeRodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, baseTitle at localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Produces six slots, 0 to 5; for example R.id.iv_qrcode maps to 5, so ivQrcode reads
        // bindings[5].
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        // Makes the title a child binding so its pending state is tracked with this one.
        this.setContainedBinding(this.baseTitle);
        this.ivHead = (ImageView) bindings[3];
        this.ivQrcode = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout tag from the root so setRootTag can store this binding on the view
        // instead.
        this.mboundView0.setTag(null);
        this.tablerow = (TableLayout) bindings[2];
        this.tvName = (TextView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityCodeRodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCodeRodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater,
                R.layout.activity_code_rode,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityCodeRodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCodeRodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then binds, so the tag check below runs for this path too.
        return bind(inflater.inflate(R.layout.activity_code_rode, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCodeRodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCodeRodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or with no tag, throws RuntimeException here.
        if (!"layout/activity_code_rode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityCodeRodeBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags, so a prior value of 3 becomes 2.
            this.mDirtyFlags = 2L;
        }

        this.baseTitle.invalidateAll();
        // Schedules a rebind after both this binding and the title are marked dirty.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reports pending work from the title even when this binding's own flags are 0.
        if (this.baseTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title on the same lifecycle as this binding.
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

    private boolean onChangeBaseTitle(BaseTitleBinding baseTitle, int fieldId) {
        // Only the whole-object id BR._all sets bit value 1 and returns true; other property ids
        // return false.
        if (fieldId == android.databinding.library.baseAdapters.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Flags are reset before the work so that changes arriving during it are kept for the
            // next pass.
            this.mDirtyFlags = 0L;
        }
        // Runs the title's pending bindings; there are no expressions here to evaluate.
        executeBindingsOn(this.baseTitle);
    }

    static {
        // Six slots, matching the count passed to mapBindings.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tablerow, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.iv_qrcode, 5);
    }
}
