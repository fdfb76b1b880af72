/*
 * Binds the inflated view_bomb_box layout to typed fields, so callers reach its three text views
 * without looking them up. The static inflate methods either go through DataBindingUtil with the
 * layout id, or inflate the layout directly and hand it to bind, which checks the root's tag
 * before constructing. The constructor lets mapBindings walk the view tree into a four-slot array,
 * indexed by the ids registered in the static block, with the root in slot 0. invalidateAll sets
 * the dirty flags under the object's lock and asks for a rebind. executeBindings clears them
 * without writing to any view, since no expressions are bound.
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
 * Binding for view_bomb_box with no variables: the message and its ok and cancel texts, under a
 * LinearLayout root.
 */
public class ViewBombBoxBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView idLogoutTvCancel;
    @NonNull
    public final TextView idLogoutTvOk;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public ViewBombBoxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // mapBindings fills four slots: the root in slot 0, and in slots 1 to 3 the views whose
        // ids sViewsWithIds maps to those indexes. Adding an id to the layout means changing both
        // the static table and this count.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has already served bind's check, so it is cleared here; setRootTag
        // then ties the root to this binding.
        this.mboundView0.setTag(null);
        this.content = (TextView) bindings[1];
        this.idLogoutTvCancel = (TextView) bindings[3];
        // Ok sits in slot 2 and cancel in slot 3, following the static block's order rather than
        // the field order.
        this.idLogoutTvOk = (TextView) bindings[2];
        this.setRootTag(root);
        // Setting the flag to 1 makes hasPendingBindings true, so the first rebind runs
        // executeBindings once.
        this.invalidateAll();
    }

    public static ViewBombBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewBombBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_bomb_box, root, attachToRoot, bindingComponent);
    }

    public static ViewBombBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewBombBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then passed to bind, so bind's
        // tag check applies here too.
        return bind(inflater.inflate(R.layout.view_bomb_box, null, false), bindingComponent);
    }

    public static ViewBombBoxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewBombBoxBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying exactly this tag is accepted; any other view, including one with no
        // tag, throws.
        if (!"layout/view_bomb_box_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ViewBombBoxBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is all a pass does, and it turns hasPendingBindings false until the
            // next invalidateAll.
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
        // Maps each view id to the slot mapBindings puts that view in.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.id_logout_tv_ok, 2);
        sViewsWithIds.put(R.id.id_logout_tv_cancel, 3);
    }
}
