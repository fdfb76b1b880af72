/*
 * Maps the 31 id views of fragment_work to typed fields, with no data bound. bind checks the
 * root's marker tag, then the constructor fills a 32-slot array from the static id table and casts
 * each slot to its field's type. The slot numbers in the table decide which array cell each view
 * lands in, so the table and the constructor's indices have to agree. The dirty flag word is set
 * at construction and by invalidateAll, and cleared by executeBindings, which binds nothing else.
 */
package com.cyviro.carwash.databinding;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;
import com.cyviro.carwash.view.DiffusionView;
import com.cyviro.carwash.view.MarqueeView;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binding for fragment_work with no variables: the mail badge, balance, announcements, and inside
 * the pull-to-refresh frame the listen switch, the current order, the reserved order and the
 * finished orders, under a LinearLayout root.
 */
public class FragmentWorkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnAcceptForm;
    @NonNull
    public final Button btnAnother;
    @NonNull
    public final Button btnGoLocation;
    @NonNull
    public final Button btnMoreForm;
    @NonNull
    public final Button btnReserveGoLocation;
    @NonNull
    public final DiffusionView dv;
    @NonNull
    public final FrameLayout flNoData;
    @NonNull
    public final ImageView ivListenWork;
    @NonNull
    public final ImageView ivListenWorkBg;
    @NonNull
    public final ImageView ivListenWorkStatus;
    @NonNull
    public final ImageView ivMail;
    @NonNull
    public final MarqueeView mv;
    /**
     * A PtrFrameLayout from the in.srain.cube library, filled from slot 6.
     */
    @NonNull
    public final PtrFrameLayout pfl;
    @NonNull
    public final RelativeLayout rlHasForm;
    @NonNull
    public final RelativeLayout rlListen;
    @NonNull
    public final RelativeLayout rlReserveForm;
    @NonNull
    public final RecyclerView rvRecord;
    @NonNull
    public final RecyclerView rvTag;
    @NonNull
    public final RecyclerView rvWorkTag;
    @NonNull
    public final TextView tvAccountMoney;
    @NonNull
    public final TextView tvAnnounce;
    @NonNull
    public final TextView tvCarId;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvFormCarId;
    @NonNull
    public final TextView tvFormLocation;
    @NonNull
    public final TextView tvListen;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final TextView tvSnap;
    @NonNull
    public final TextView tvTime;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 at construction, 1 after invalidateAll, and 0 after executeBindings.
     */
    private long mDirtyFlags;

    public FragmentWorkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observed fields, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 32 slots: the root at 0 and the id views at 1 to 31.
        Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag once mapping has read it; a second bind on this root would throw.
        this.mboundView0.setTag(null);
        // Each index comes from the static table. For example, btn_accept_form is put at 25, so
        // bindings[25] is cast to Button.
        this.btnAcceptForm = (Button) bindings[25];
        this.btnAnother = (Button) bindings[26];
        this.btnGoLocation = (Button) bindings[19];
        this.btnMoreForm = (Button) bindings[29];
        this.btnReserveGoLocation = (Button) bindings[27];
        this.dv = (DiffusionView) bindings[9];
        this.flNoData = (FrameLayout) bindings[28];
        this.ivListenWork = (ImageView) bindings[10];
        this.ivListenWorkBg = (ImageView) bindings[8];
        this.ivListenWorkStatus = (ImageView) bindings[11];
        this.ivMail = (ImageView) bindings[1];
        this.mv = (MarqueeView) bindings[5];
        // If the layout changed a view's type, the matching cast would throw ClassCastException
        // during construction.
        this.pfl = (PtrFrameLayout) bindings[6];
        this.rlHasForm = (RelativeLayout) bindings[13];
        this.rlListen = (RelativeLayout) bindings[7];
        this.rlReserveForm = (RelativeLayout) bindings[20];
        this.rvRecord = (RecyclerView) bindings[30];
        this.rvTag = (RecyclerView) bindings[24];
        this.rvWorkTag = (RecyclerView) bindings[17];
        this.tvAccountMoney = (TextView) bindings[3];
        this.tvAnnounce = (TextView) bindings[4];
        this.tvCarId = (TextView) bindings[21];
        this.tvContact = (TextView) bindings[18];
        this.tvFormCarId = (TextView) bindings[15];
        this.tvFormLocation = (TextView) bindings[16];
        this.tvListen = (TextView) bindings[12];
        this.tvLocation = (TextView) bindings[23];
        this.tvNoData = (TextView) bindings[31];
        this.tvPoint = (TextView) bindings[2];
        this.tvSnap = (TextView) bindings[14];
        this.tvTime = (TextView) bindings[22];
        // Stores this binding on the root under the library's own tag key.
        this.setRootTag(root);
        // Marks the binding pending and requests its first rebind.
        this.invalidateAll();
    }

    public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to the parent only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_work, root, attachToRoot, bindingComponent);
    }

    public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so parent layout params on the root are not applied.
        return bind(inflater.inflate(R.layout.fragment_work, null, false), bindingComponent);
    }

    public static FragmentWorkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWorkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact marker; null or any other layout's tag throws.
        if (!"layout/fragment_work_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentWorkBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding pending.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock that invalidateAll and executeBindings also hold.
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // There are no data expressions, so executing only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields to handle.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        // Entries go in slot order from 1 to 31; adding a view means adding a slot here, a
        // matching cast, and raising the array size.
        sViewsWithIds = new SparseIntArray();
        // For example, iv_mail takes slot 1, and the constructor reads bindings[1] as ImageView.
        sViewsWithIds.put(R.id.iv_mail, 1);
        sViewsWithIds.put(R.id.tv_point, 2);
        sViewsWithIds.put(R.id.tv_account_money, 3);
        sViewsWithIds.put(R.id.tv_announce, 4);
        sViewsWithIds.put(R.id.mv, 5);
        sViewsWithIds.put(R.id.pfl, 6);
        sViewsWithIds.put(R.id.rl_listen, 7);
        sViewsWithIds.put(R.id.iv_listen_work_bg, 8);
        sViewsWithIds.put(R.id.dv, 9);
        sViewsWithIds.put(R.id.iv_listen_work, 10);
        sViewsWithIds.put(R.id.iv_listen_work_status, 11);
        sViewsWithIds.put(R.id.tv_listen, 12);
        sViewsWithIds.put(R.id.rl_has_form, 13);
        sViewsWithIds.put(R.id.tv_snap, 14);
        sViewsWithIds.put(R.id.tv_form_car_id, 15);
        sViewsWithIds.put(R.id.tv_form_location, 16);
        sViewsWithIds.put(R.id.rv_work_tag, 17);
        sViewsWithIds.put(R.id.tv_contact, 18);
        sViewsWithIds.put(R.id.btn_go_location, 19);
        sViewsWithIds.put(R.id.rl_reserve_form, 20);
        sViewsWithIds.put(R.id.tv_car_id, 21);
        sViewsWithIds.put(R.id.tv_time, 22);
        sViewsWithIds.put(R.id.tv_location, 23);
        sViewsWithIds.put(R.id.rv_tag, 24);
        sViewsWithIds.put(R.id.btn_accept_form, 25);
        sViewsWithIds.put(R.id.btn_another, 26);
        sViewsWithIds.put(R.id.btn_reserve_go_location, 27);
        sViewsWithIds.put(R.id.fl_no_data, 28);
        sViewsWithIds.put(R.id.btn_more_form, 29);
        sViewsWithIds.put(R.id.rv_record, 30);
        // 31 is the last slot, which is why the array holds 32 cells.
        sViewsWithIds.put(R.id.tv_no_data, 31);
    }
}
