/*
 * Concrete recover-password binding that keeps the button in step with the view model's request
 * state. Setting the view model, or a change in the value of its state LiveData, sets a dirty bit
 * and leads to executeBindings. That pass re-reads viewModel.state, moves the LiveData
 * registration to it under local id 0 and updates the button from whether the value equals
 * LOADING. A full rebind also adds the e-mail rule and the toolbar's navigation.
 */
package com.evreren.ba.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evreren.ba.R;

/**
 * Dirty bits: 0x1 viewModel.state, 0x2 viewModel, 0x4 full rebind. The button shows progress while
 * the state is LOADING; the full rebind sets the e-mail rule and the toolbar's up navigation.
 */
public class FragmentRecoverPasswordBindingImpl extends FragmentRecoverPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRecoverPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, toolbar 1, email 2 and button 3, as the private constructor reads
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRecoverPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: viewModel.state under id 0
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.btnRecoverPassword.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass set the rule, the navigation and the button
        // even with no view model, in which case the loading flag is false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (com.evreren.ba.BR.viewModel == variableId) {
            setViewModel((com.evreren.ba.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evreren.ba.ui.login.LoginViewModel ViewModel) {
        // Bit 0x2 makes the next pass read state from the new view model, which also moves the
        // LiveData observation over to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.evreren.ba.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the state LiveData registered in executeBindings; any other id
                // is not watched and returns false.
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.evreren.ba.KotlinClasses.RequestState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.evreren.ba.KotlinClasses.RequestState> ViewModelState, int fieldId) {
        // Field id 0 means the LiveData value itself changed; only then is 0x1 set and true
        // returned, so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.evreren.ba.KotlinClasses.RequestState> viewModelState = null;
        com.evreren.ba.KotlinClasses.RequestState viewModelStateGetValue = null;
        boolean viewModelStateLoading = false;
        // Read once into a local so the whole pass works from one view model.
        com.evreren.ba.ui.login.LoginViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any change re-reads the state: a state change gives 0x1 &
        // 0x7 = 1 and enters this block.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Called even when viewModelState is null, so clearing the view model also stops
                // observing the previous LiveData.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }
                // read viewModel.state.getValue() == RequestState.LOADING
                viewModelStateLoading = viewModelStateGetValue == com.evreren.ba.KotlinClasses.RequestState.LOADING;
        }
        // Only on a full rebind, so a state change (0x1) alone does not re-add the validation rule
        // or the navigation.
        if ((dirtyFlags & 0x4L) != 0) {

            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingTypeValidation(this.email, "email", (java.lang.String)null, false);
            com.evreren.ba.utils.BindingAdaptersKt.navigateUp(this.toolbar, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the same 0x7 test as the read above, so the button is updated on every pass and
            // is given the label_recover_password string.
            com.evreren.ba.utils.BindingAdaptersKt.setLoading(this.btnRecoverPassword, viewModelStateLoading, btnRecoverPassword.getResources().getString(R.string.label_recover_password));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
