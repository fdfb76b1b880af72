/*
 * Maps the four views of the base_title layout to typed fields and binds nothing from data. The
 * constructor fills a five-slot array from the static id table. The dirty flag word only tracks
 * whether a rebind is pending: it is set at construction and by invalidateAll, and cleared by
 * executeBindings. The including bindings in this document hold one of these and forward
 * invalidation, pending checks, lifecycle owners and execution to it.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;

/**
 * Binding for base_title, the title bar other layouts include: back, title, mail and its unread
 * count, under a RelativeLayout root, with no variables.
 */
public class BaseTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivMail;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * -1 until the first executeBindings, 1 after invalidateAll, and 0 once executed.
     */
    private long mDirtyFlags;

    public BaseTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observed fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots: the root at 0 and the four id views at 1 to 4, following the static table.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the marker tag after mapping; a second bind on the same root would find null and
        // throw.
        this.mboundView0.setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.ivMail = (ImageView) bindings[3];
        this.tvPoint = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[2];
        // Puts this binding on the root under the library's tag key.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the parent and attaches only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.base_title, root, attachToRoot, bindingComponent);
    }

    public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so layout params meant for a parent are not applied.
        return bind(inflater.inflate(R.layout.base_title, null, false), bindingComponent);
    }

    public static BaseTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root that lacks this marker. For example, a root tagged
        // "layout/fragment_work_0" throws here.
        if (!"layout/base_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new BaseTitleBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending, so 1 is enough.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so executing only marks the binding clean.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change is ignored.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the constructor; a mismatch makes the cast throw.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_mail, 3);
        sViewsWithIds.put(R.id.tv_point, 4);
    }
}
