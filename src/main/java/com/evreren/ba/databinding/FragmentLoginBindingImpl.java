/*
 * Concrete login binding: the constructor collects the layout's nine views, casts them into the
 * parent's fields and creates three click callbacks. setOnViewClick stores the listener, marks a
 * dirty bit and asks for a rebind; executeBindings later takes and clears the flags under the lock
 * and, only on a full rebind, wires the callbacks and the validation rules. A click then reaches
 * _internalCallbackOnClick, which reads the listener current at that moment.
 */
package com.evreren.ba.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evreren.ba.R;

/**
 * Dirty bits: 0x1 onViewClick, 0x2 viewModel, 0x4 full rebind. The three clickable texts forward
 * to onViewClick through the generated callbacks 1-3; the full rebind also sets the e-mail and
 * password rules.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.evreren.ba.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // views with ids and no expressions: slots 6-8 after the root (0) and the bound views (1-5)
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fb_login, 6);
        sViewsWithIds.put(R.id.btn_fb, 7);
        sViewsWithIds.put(R.id.btn_gmail_login, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 views found under root; the private constructor then
        // reads them by slot, up to index 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match what mapBindings assigned: email 1, password 2, btnLogin 3,
        // txtSignUp 4, forgotPassword 5, then fbLogin 6, btnFb 7, btnGmailLogin 8; a wrong index
        // gives a ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0
            , (com.facebook.login.widget.LoginButton) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // mapBindings has already used the binding tags to find each view, so they are cleared
        // from the bound views here.
        this.btnLogin.setTag(null);
        this.email.setTag(null);
        this.forgotPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.txtSignUp.setTag(null);
        // setRootTag links root to this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.evreren.ba.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.evreren.ba.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.evreren.ba.generated.callback.OnClickListener(this, 3);
        // Setting the full-rebind bit makes the first executeBindings attach the listeners and
        // validation rules even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 and drops any other pending bits; executeBindings acts only on 0x4,
                // so nothing is lost.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means executeBindings has not run
            // since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is onViewClick, 3 is viewModel
        if (com.evreren.ba.BR.onViewClick == variableId) {
            setOnViewClick((android.view.View.OnClickListener) variable);
        }
        else if (com.evreren.ba.BR.viewModel == variableId) {
            setViewModel((com.evreren.ba.ui.login.LoginViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnViewClick(@Nullable android.view.View.OnClickListener OnViewClick) {
        // The field is written before the dirty bit and the rebind request, so a click that
        // follows already reaches the new listener.
        this.mOnViewClick = OnViewClick;
        synchronized(this) {
            // Bit 0x1 changes no view, because executeBindings tests only 0x4; the new listener
            // takes effect because clicks read mOnViewClick directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.evreren.ba.BR.onViewClick);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.evreren.ba.ui.login.LoginViewModel ViewModel) {
        // Only the field is stored: no dirty bit, notification or rebind follows, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the same lock the setters use means a bit set while
        // the views are being updated stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind touches views: a pass caused by setOnViewClick alone has flags 0x1,
        // and 0x1 & 0x4 = 0, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnLogin.setOnClickListener(mCallback1);
            // Registers the validation library's e-mail type rule on the email field with a null
            // message.
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingTypeValidation(this.email, "email", (java.lang.String)null, false);
            this.forgotPassword.setOnClickListener(mCallback3);
            // Registers the library's empty check on password with the flag true and a null
            // message.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.password, true, (java.lang.String)null, false);
            this.txtSignUp.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // 1 btn_login, 2 txt_sign_up, 3 forgot_password: each calls onViewClick.onClick(view)
        android.view.View.OnClickListener onViewClick = mOnViewClick;
        // The listener is read once into a local, so a setOnViewClick on another thread cannot
        // swap it between the null check and the call.
        boolean onViewClickJavaLangObjectNull = (onViewClick) != (null);
        // A null listener or any source id outside 1 to 3 drops the click without effect.
        if (onViewClickJavaLangObjectNull && sourceId >= 1 && sourceId <= 3) {
            onViewClick.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onViewClick
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
