/*
 * Maps the four views of item_rv_work_form to typed fields and binds nothing from data. bind
 * accepts a root only when it carries this layout's marker tag, and the constructor then fills a
 * five-slot array from the static id table. The dirty flag word is set at construction and by
 * invalidateAll and cleared by executeBindings; hasPendingBindings reports whether it is non-zero.
 */
package com.cyviro.carwash.databinding;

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

/**
 * Binding for item_rv_work_form with no variables: car, time and money of a finished order and a
 * divider, under a LinearLayout root.
 */
public class ItemRvWorkFormBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvWorkFormCarId;
    @NonNull
    public final TextView tvWorkFormMoney;
    @NonNull
    public final TextView tvWorkFormTime;
    /**
     * Typed as a plain View, so slot 4 accepts any view type.
     */
    @NonNull
    public final View workFormDivider;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 before the first execution, 1 after invalidateAll, and 0 once executed.
     */
    private long mDirtyFlags;

    public ItemRvWorkFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots: the root at 0, then car id at 1, time at 2, money at 3 and the divider at 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag after mapping; calling bind on the same root again would throw.
        this.mboundView0.setTag(null);
        this.tvWorkFormCarId = (TextView) bindings[1];
        // Money comes from slot 3 even though it is declared before time; the index, not field
        // order, decides.
        this.tvWorkFormMoney = (TextView) bindings[3];
        this.tvWorkFormTime = (TextView) bindings[2];
        this.workFormDivider = (View) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ItemRvWorkFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRvWorkFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent with attachToRoot false applies the root's layout params for that
        // parent without adding the view to it.
        return DataBindingUtil.inflate(inflater, R.layout.item_rv_work_form, root, attachToRoot, bindingComponent);
    }

    public static ItemRvWorkFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRvWorkFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, layout params the root declares for a parent are dropped.
        return bind(inflater.inflate(R.layout.item_rv_work_form, null, false), bindingComponent);
    }

    public static ItemRvWorkFormBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRvWorkFormBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged with another layout's marker, such as "layout/fragment_work_0", throws
        // here.
        if (!"layout/item_rv_work_form_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemRvWorkFormBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is enough to make hasPendingBindings true.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings runs, and again after the next invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Only resets the flag, since nothing is bound from data.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices the constructor casts.
        sViewsWithIds.put(R.id.tv_work_form_car_id, 1);
        sViewsWithIds.put(R.id.tv_work_form_time, 2);
        sViewsWithIds.put(R.id.tv_work_form_money, 3);
        sViewsWithIds.put(R.id.work_form_divider, 4);
    }
}
