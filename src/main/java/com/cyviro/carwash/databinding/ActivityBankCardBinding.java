/*
 * Binds the bank card layout, a RelativeLayout root holding an included title, rvBank and
 * tvNoData, to typed fields taken from a four-slot array that mapBindings fills. A static block
 * records the include and the id-to-slot map before any instance exists. mDirtyFlags is the only
 * state: bit 0 is set when the title reports a change and bit 1 by invalidateAll. executeBindings
 * clears the flags and rebinds only the title, since no view here is set from data.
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

public class ActivityBankCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Included title binding from slot 1, handled as local field 0 in onFieldChange.
     */
    @Nullable
    public final BaseTitleBinding baseTitle;
    /**
     * Starts at -1 so everything is dirty. invalidateAll then sets it to 2, and a title change ORs
     * in 1.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView rvBank;
    @NonNull
    public final TextView tvNoData;

    public ActivityBankCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Four slots: 0 is the root, 1 the title include, and 2 and 3 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        // Registers the title as contained here, so its rebind requests go through this binding.
        setContainedBinding(this.baseTitle);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvBank = (RecyclerView) bindings[2];
        this.tvNoData = (TextView) bindings[3];
        setRootTag(root);
        // Placed last because invalidateAll dereferences baseTitle, which must already be
        // assigned.
        invalidateAll();
    }

    /**
     * Replaces the flags with 2, invalidates the title as well, then asks for one rebind covering
     * both.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.baseTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in either this binding or the title makes this true.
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
     * Keeps nothing; returns true whatever id is passed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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

    /**
     * Reacts only to BR._all from the library. Flags of 2 become 3 and true is returned; other ids
     * return false without marking anything.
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
     * Zeroing the flags inside the lock lets later changes set new bits while the title is rebound
     * outside it.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.baseTitle);
    }

    @NonNull
    public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets DataBindingUtil inflate the layout and return the matching binding, attaching to root
     * only if asked.
     */
    @NonNull
    public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bank_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then checks the root tag through bind.
     */
    @NonNull
    public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_bank_card, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBankCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a root tagged with this layout's name and variant 0 is accepted; any other or null tag
     * throws with the tag in the message.
     */
    @NonNull
    public static ActivityBankCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_bank_card_0".equals(view.getTag())) {
            return new ActivityBankCardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        // The root, slot 0, includes base_title into slot 1 using R.layout.base_title.
        includedLayouts.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_bank, 2);
        sViewsWithIds.put(R.id.tv_no_data, 3);
    }
}
