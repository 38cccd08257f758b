/*
 * Keeps the sign-up form in step with its SignUpViewModel through a bit set of dirty flags.
 * Setters and LiveData callbacks set bits and request a rebind, and executeBindings later takes
 * and clears the bits under the object lock, then reapplies only the bindings those bits cover.
 * The constructor maps the inflated views into eleven slots, clears their binding tags and calls
 * invalidateAll, so the first pass sets the validation rules, the toolbar behaviour and the city
 * spinner. The view model's cities LiveData is observed in slot 0, and its changes return through
 * onFieldChange.
 */
package com.evreren.ba.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evreren.ba.R;

public class FragmentSignUpBindingImpl extends FragmentSignUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 6 to 10; slots 0 to 5 hold the
        // root and the views with expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view1, 6);
        sViewsWithIds.put(R.id.phone_code, 7);
        sViewsWithIds.put(R.id.phone, 8);
        sViewsWithIds.put(R.id.confirm_password, 9);
        sViewsWithIds.put(R.id.signUp, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root at 0, the views with expressions at 1 to 5, and the five
        // id-only views at 6 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single LiveData registered at slot
        // 0 in executeBindings; each cast reads the slot mapBindings gave that view, for example
        // the toolbar at 1 and the spinner at 4.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.Spinner) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Only views in slots 0 to 5 have their tags cleared; the id-only views in slots 6 to 10
        // keep theirs.
        this.email.setTag(null);
        this.fullName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.spCity.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Leaves flag 0x4 set, so the first executeBindings applies the one-time bindings together
        // with the spinner items.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed in, but 0x4 alone still passes the 0x7
                // mask in executeBindings, so the cities are read again as well.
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
            setViewModel((com.evreren.ba.ui.signup.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that this binding has no variable with that id.
            return variableSet;
    }

    public void setViewModel(@Nullable com.evreren.ba.ui.signup.SignUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 lies inside the 0x7 mask but outside 0x4, so a new view model refreshes the
            // cities and the spinner without reapplying the validation rules.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear of the new viewModel before the rebind is requested.
        notifyPropertyChanged(com.evreren.ba.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and slot 0, the cities
        // LiveData, is the only slot registered here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCities((androidx.lifecycle.LiveData<java.util.List<com.evreren.ba.data.City>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCities(androidx.lifecycle.LiveData<java.util.List<com.evreren.ba.data.City>> ViewModelCities, int fieldId) {
        // Only field id 0 sets flag 0x1; any other id leaves the flags alone and is reported as no
        // change.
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
        // Reading and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.evreren.ba.data.City>> viewModelCities = null;
        java.util.List<com.evreren.ba.data.City> viewModelCitiesGetValue = null;
        com.evreren.ba.ui.signup.SignUpViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cities
                    viewModelCities = viewModel.getCities();
                }
                // This call runs even when viewModelCities is null, which drops any earlier
                // registration in slot 0, so a cleared or replaced view model stops triggering
                // this binding.
                updateLiveDataRegistration(0, viewModelCities);


                if (viewModelCities != null) {
                    // read viewModel.cities.getValue()
                    viewModelCitiesGetValue = viewModelCities.getValue();
                }
        }
        // Flag 0x4 is set only by invalidateAll, so these bindings run on the first pass and after
        // later full invalidations, never on a plain view model or cities change.
        if ((dirtyFlags & 0x4L) != 0) {

            // The validation rules are an email type check on email, a non-empty check on fullName
            // and a minimum length of 4 on password.
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingTypeValidation(this.email, "email", (java.lang.String)null, false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.fullName, true, (java.lang.String)null, false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMinLength(this.password, 4, (java.lang.String)null, false);
            com.evreren.ba.utils.BindingAdaptersKt.navigateUp(this.toolbar, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any of the three flags refreshes the items; with no view model, no LiveData or no
            // value yet, setSpinnerItems receives null.
            com.evreren.ba.utils.BindingAdaptersKt.setSpinnerItems(this.spCity, viewModelCitiesGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cities
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
