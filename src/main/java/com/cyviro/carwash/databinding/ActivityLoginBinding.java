/*
 * Connects the activity_login layout to code: a FrameLayout root holding the form container ll,
 * the account and password fields, the login and register buttons, the forgot-password text and
 * the rv_splash list. There is no include and no variable, so the static block only maps the seven
 * ids to slots 1 to 7. The dirty flags carry no data work: invalidateAll sets one bit,
 * executeBindings clears it, and field changes are never observed. Both inflate and bind create
 * the binding after the root's tag has been checked.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.carwash.R;

/**
 * Binding for activity_login with no variables: the login form in a LinearLayout and the splash
 * list over it, under a FrameLayout root.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final RecyclerView rvSplash;
    @NonNull
    public final TextView tvForgetPassword;
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields means nothing is observed, and onFieldChange answers false to match.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Eight slots: the root at 0 and the seven ids from the static block at 1 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag has already passed bind's check and is cleared here.
        this.mboundView0.setTag(null);
        this.btnLogin = (Button) bindings[4];
        this.btnRegister = (Button) bindings[5];
        this.etAccount = (EditText) bindings[2];
        this.etPassword = (EditText) bindings[3];
        this.ll = (LinearLayout) bindings[1];
        // rv_splash is in slot 7, the last id mapped; each cast must match the view type that sits
        // in its slot.
        this.rvSplash = (RecyclerView) bindings[7];
        this.tvForgetPassword = (TextView) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws a RuntimeException that shows the tag it
        // carries.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityLoginBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because there is neither a variable nor an include to track.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only while that bit is set; with no include, nothing else needs checking.
            return this.mDirtyFlags != 0L;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // This only clears the flags: no view takes bound data, so there is nothing to apply.
            this.mDirtyFlags = 0L;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id returns true and nothing is kept, because the layout has no variables.
        return true;
    }

    static {
        // sIncludes is null, so mapBindings only places these ids, with the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.et_account, 2);
        sViewsWithIds.put(R.id.et_password, 3);
        sViewsWithIds.put(R.id.btn_login, 4);
        sViewsWithIds.put(R.id.btn_register, 5);
        sViewsWithIds.put(R.id.tv_forget_password, 6);
        sViewsWithIds.put(R.id.rv_splash, 7);
    }
}
