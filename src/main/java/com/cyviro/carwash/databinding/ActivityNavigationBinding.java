/*
 * Holds the views of the activity_navigation layout: a nested BaseTitleBinding, the MapView mnv,
 * the rvTag list, btnWork and the labels, images and containers around them, read from a
 * fourteen-slot array. No expressions are bound here. mDirtyFlags only records whether a pass is
 * due, and executeBindings clears it and then runs the title binding. The layout must be inflated
 * through inflate, or bound through bind, which checks the root's tag first.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.cyviro.carwash.R;

public class ActivityNavigationBinding extends ViewDataBinding {
    /**
     * The base_title include lives inside slot 0, the root, and its binding is stored in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns slots 2 to 13 to the views with ids. For example, mnv gets slot 2 and btn_work gets
     * slot 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final BaseTitleBinding baseTitle;
    @NonNull
    public final Button btnWork;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivReturnLocation;
    @NonNull
    public final TextView ivSnap;
    @NonNull
    public final LinearLayout lnsLocation;
    /**
     * Bit value 1 is set when the title reports a whole change and bit value 2 by invalidateAll.
     * Zero means no pass is needed.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final MapView mnv;
    @NonNull
    public final RecyclerView rvTag;
    @NonNull
    public final TextView tvCar;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvSnap;
    @NonNull
    public final TextView tvTime;

    static {
        // Fourteen slots: the root, the title and twelve views with ids. This must match the count
        // passed to mapBindings.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"base_title"}, new int[]{1}, new int[]{R.layout.base_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mnv, 2);
        sViewsWithIds.put(R.id.iv_return_location, 3);
        sViewsWithIds.put(R.id.tv_snap, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.lns_location, 7);
        sViewsWithIds.put(R.id.tv_location, 8);
        sViewsWithIds.put(R.id.iv_snap, 9);
        sViewsWithIds.put(R.id.rv_tag, 10);
        sViewsWithIds.put(R.id.tv_car, 11);
        sViewsWithIds.put(R.id.tv_contact, 12);
        sViewsWithIds.put(R.id.btn_work, 13);
    }

    public ActivityNavigationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field; its id 0 is the included title.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1;

        // Each cast below reads the slot its id was given in sViewsWithIds. For example,
        // bindings[9] holds the view with id iv_snap, which is read as a TextView.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        // Registers the title as a child binding so its change events come back through
        // onFieldChange.
        this.setContainedBinding(this.baseTitle);
        this.btnWork = (Button) bindings[13];
        this.divider = (View) bindings[6];
        this.ivReturnLocation = (ImageView) bindings[3];
        this.ivSnap = (TextView) bindings[9];
        this.lnsLocation = (LinearLayout) bindings[7];
        this.rootView = (RelativeLayout) bindings[0];
        // Drops the layout tag from the root once mapped, so any later bind on this root throws.
        this.rootView.setTag(null);
        this.mnv = (MapView) bindings[2];
        this.rvTag = (RecyclerView) bindings[10];
        this.tvCar = (TextView) bindings[11];
        this.tvContact = (TextView) bindings[12];
        this.tvLocation = (TextView) bindings[8];
        this.tvSnap = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[5];
        this.setRootTag(root);

        // Starts with everything dirty so the first pass also runs the title binding.
        this.invalidateAll();
    }

    /**
     * Sets the flags to 2, overwriting a pending bit 1. It then invalidates the title and asks for
     * a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.baseTitle.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports pending work if this binding's flags are set, and otherwise defers to the title.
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

    /**
     * Gives the title binding the same lifecycle owner as this one.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the title, is observed. Any other id is reported as no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeBaseTitle((BaseTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only BR._all marks this binding dirty, by setting bit 1. Changes to individual fields return
     * false.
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
     * Snapshots and zeroes the flags under the lock before rebinding the title. A change during
     * that rebind sets new bits rather than being lost.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.baseTitle);
    }

    /**
     * Keeps no variables: the id and the value are ignored and true is returned for every call.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to DataBindingUtil.inflate. When attachToRoot is true, the inflated tree is added
     * to root.
     */
    @NonNull
    public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_navigation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and does not attach the result. The root then has to pass the
     * tag check in bind.
     */
    @NonNull
    public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_navigation, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNavigationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNavigationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only an unbound root of this layout carries the tag layout/activity_navigation_0. For
        // example, binding the same root twice finds a null tag and throws "view tag isn't correct
        // on view:null".
        if (!"layout/activity_navigation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityNavigationBinding(bindingComponent, view);
        }
    }
}
