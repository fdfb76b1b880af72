/*
 * Gives the activity_photo screen typed access to its ConstraintLayout root and all its children:
 * an included base_title binding, six Guidelines, four groups of a label, an example label and an
 * image, four example images and a completion Button. The constructor fills a 25-slot array in one
 * walk of the inflated tree. It then casts each slot to its field at the index given in the static
 * id table. Dirty tracking covers only the title include. invalidateAll or a title change sets
 * bits, requestRebind schedules executeBindings, and that pass clears the bits and runs the title
 * binding.
 */
package com.cyviro.carwash.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.carwash.R;

public class ActivityPhotoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    public final BaseTitleBinding baseTitle;
    @NonNull
    public final Button btnComplete;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final Guideline guidelineV1;
    @NonNull
    public final Guideline guidelineV2;
    @NonNull
    public final Guideline guidelineV3;
    @NonNull
    public final Guideline guidelineV4;
    @NonNull
    public final ImageView iv1;
    @NonNull
    public final ImageView iv2;
    @NonNull
    public final ImageView iv3;
    @NonNull
    public final ImageView iv4;
    @NonNull
    public final ImageView ivExample1;
    @NonNull
    public final ImageView ivExample2;
    @NonNull
    public final ImageView ivExample3;
    @NonNull
    public final ImageView ivExample4;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tvExample1;
    @NonNull
    public final TextView tvExample2;
    @NonNull
    public final TextView tvExample3;
    @NonNull
    public final TextView tvExample4;
    /**
     * Every bit starts set; the constructor's invalidateAll lowers it to 0x2 before the first
     * pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the included title binding, delivered to onFieldChange as
        // local field 0.
        super(bindingComponent, root, 1);
        // 25 slots: 0 is the root, 1 the title include, and 2 through 24 the views with ids in
        // sViewsWithIds; each cast below relies on that numbering.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.baseTitle = (BaseTitleBinding) bindings[1];
        // Makes the title binding a contained binding of this one, so the two are handled as one
        // layout.
        this.setContainedBinding(this.baseTitle);
        // The button takes the last slot, 24, even though it is the first field assigned.
        this.btnComplete = (Button) bindings[24];
        this.guideline = (Guideline) bindings[6];
        this.guideline4 = (Guideline) bindings[7];
        // Guidelines take slots 2 to 7: guideline_v1 to guideline_v4 are 2 to 5, then guideline is
        // 6 and guideline4 is 7.
        this.guidelineV1 = (Guideline) bindings[2];
        this.guidelineV2 = (Guideline) bindings[3];
        this.guidelineV3 = (Guideline) bindings[4];
        this.guidelineV4 = (Guideline) bindings[5];
        // Image n of the four groups sits in slot 7 + 3n: iv_1 is slot 10 and iv_4 is slot 19.
        this.iv1 = (ImageView) bindings[10];
        this.iv2 = (ImageView) bindings[13];
        this.iv3 = (ImageView) bindings[16];
        this.iv4 = (ImageView) bindings[19];
        // Example images come after all groups, in slot 19 + n: ivExample1 is slot 20 and
        // ivExample4 is slot 23.
        this.ivExample1 = (ImageView) bindings[20];
        this.ivExample2 = (ImageView) bindings[21];
        this.ivExample3 = (ImageView) bindings[22];
        this.ivExample4 = (ImageView) bindings[23];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the layout tag string from the root once mapping has used it; bind checks that
        // string before this constructor runs.
        this.mboundView0.setTag(null);
        // Label n sits in slot 5 + 3n, so tv1 is slot 8 and tv4 is slot 17; example label n
        // follows at 6 + 3n, for example tvExample2 at slot 12.
        this.tv1 = (TextView) bindings[8];
        this.tv2 = (TextView) bindings[11];
        this.tv3 = (TextView) bindings[14];
        this.tv4 = (TextView) bindings[17];
        this.tvExample1 = (TextView) bindings[9];
        this.tvExample2 = (TextView) bindings[12];
        this.tvExample3 = (TextView) bindings[15];
        this.tvExample4 = (TextView) bindings[18];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2, the whole-layout bit, is set; the title include is invalidated
                // directly on the next line.
                mDirtyFlags = 0x2L;
        }
        baseTitle.invalidateAll();
        // Schedules executeBindings to run later rather than binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's own pending work counts as pending for this binding too.
        if (baseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title include is given the same lifecycle owner as this screen.
        baseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; every id is accepted and reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; other ids return false and schedule
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseTitle((BaseTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTitle(BaseTitleBinding BaseTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the title sets bit 0x1 and returns true to request a rebind; other
            // field ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock keeps a change that lands mid-pass as fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expression of this layout is bound here; only the included title runs its pending
        // work.
        executeBindingsOn(baseTitle);
    }

    static {
        // Sized to the 25 slots; include entry 0 places base_title inside the root and its binding
        // in slot 1.
        sIncludes = new IncludedLayouts(25);
        sIncludes.setIncludes(0, new String[] {"base_title"}, new int[] {1}, new int[] {R.layout.base_title});
        sViewsWithIds = new SparseIntArray();
        // Each id is paired with the slot the constructor reads; reordering these pairs without
        // changing the constructor would cast views into the wrong fields.
        sViewsWithIds.put(R.id.guideline_v1, 2);
        sViewsWithIds.put(R.id.guideline_v2, 3);
        sViewsWithIds.put(R.id.guideline_v3, 4);
        sViewsWithIds.put(R.id.guideline_v4, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.guideline4, 7);
        sViewsWithIds.put(R.id.tv_1, 8);
        sViewsWithIds.put(R.id.tv_example_1, 9);
        sViewsWithIds.put(R.id.iv_1, 10);
        sViewsWithIds.put(R.id.tv_2, 11);
        sViewsWithIds.put(R.id.tv_example_2, 12);
        sViewsWithIds.put(R.id.iv_2, 13);
        sViewsWithIds.put(R.id.tv_3, 14);
        sViewsWithIds.put(R.id.tv_example_3, 15);
        sViewsWithIds.put(R.id.iv_3, 16);
        sViewsWithIds.put(R.id.tv_4, 17);
        sViewsWithIds.put(R.id.tv_example_4, 18);
        sViewsWithIds.put(R.id.iv_4, 19);
        sViewsWithIds.put(R.id.iv_example_1, 20);
        sViewsWithIds.put(R.id.iv_example_2, 21);
        sViewsWithIds.put(R.id.iv_example_3, 22);
        sViewsWithIds.put(R.id.iv_example_4, 23);
        sViewsWithIds.put(R.id.btn_complete, 24);
    }


    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching when asked, and returns the binding for
        // this layout.
        return DataBindingUtil.<ActivityPhotoBinding>inflate(inflater, R.layout.activity_photo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params are applied, then validates the
        // root tag through bind.
        return bind(inflater.inflate(R.layout.activity_photo, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPhotoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhotoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag, such as one from another layout, causes
        // a RuntimeException.
        if (!"layout/activity_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhotoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): baseTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
