/*
 * Binds the fragment_mine layout and holds its root RelativeLayout plus thirteen views, mostly
 * TextViews and ImageViews, as fields resolved once in the constructor. The static block fills an
 * id-to-slot table that mapBindings uses to place each view, and the constructor casts each slot
 * to its field type. Callers reach the constructor through inflate or bind; bind first requires
 * the root to carry this layout's tag and throws otherwise. Dirty state lives in mDirtyFlags under
 * the instance lock: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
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

public class FragmentMineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds thirteen entries for slots 1 to 13; slot 0 is reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivMail;
    @NonNull
    public final ImageView ivMineBg;
    @NonNull
    public final TextView tvFinance;
    @NonNull
    public final TextView tvId;
    @NonNull
    public final TextView tvMyCertification;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOrder;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final TextView tvRecodeSetting;
    @NonNull
    public final TextView tvScoreManage;
    @NonNull
    public final TextView tvSystemSetting;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The constructor starts it at -1, but invalidateAll replaces that with 1 before construction
     * ends.
     */
    private long mDirtyFlags;

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Fourteen slots: the root in slot 0 plus one for each entry in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Slot 9 comes from the integer-literal key in the static block, not from an R.id
        // constant.
        this.divider = (View) bindings[9];
        this.ivHead = (ImageView) bindings[4];
        this.ivMail = (ImageView) bindings[2];
        this.ivMineBg = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFinance = (TextView) bindings[5];
        this.tvId = (TextView) bindings[7];
        this.tvMyCertification = (TextView) bindings[12];
        this.tvName = (TextView) bindings[8];
        this.tvOrder = (TextView) bindings[6];
        this.tvPoint = (TextView) bindings[3];
        this.tvRecodeSetting = (TextView) bindings[10];
        this.tvScoreManage = (TextView) bindings[11];
        this.tvSystemSetting = (TextView) bindings[13];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate handles the parent and attach choice and picks this binding class
     * from the layout id.
     */
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then bind validates the root tag.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }

    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Stops a view from another layout being wrapped. A mismatched or null tag ends in a
        // RuntimeException.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMineBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // requestRebind asks ViewDataBinding to run executeBindings later, which resets the flags
        // to 0.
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
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so no observed change marks the binding dirty.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_mine_bg, 1);
        sViewsWithIds.put(R.id.iv_mail, 2);
        sViewsWithIds.put(R.id.tv_point, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.tv_finance, 5);
        sViewsWithIds.put(R.id.tv_order, 6);
        sViewsWithIds.put(R.id.tv_id, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(2131230820, 9);
        sViewsWithIds.put(R.id.tv_recode_setting, 10);
        sViewsWithIds.put(R.id.tv_score_manage, 11);
        sViewsWithIds.put(R.id.tv_my_certification, 12);
        sViewsWithIds.put(R.id.tv_system_setting, 13);
    }
}
