/*
 * Keeps the profile-update form in step with an UpdateProfileViewModel that offers four LiveData
 * sources: user, request state, cities and selected city position. Each source has its own dirty
 * bit, the view model has another, and a sixth bit marks a full invalidation. Change callbacks and
 * setViewModel set bits and request a rebind, and executeBindings takes and clears them under the
 * object lock, then touches only the views whose mask overlaps the taken bits. The constructor
 * maps ten slots, clears binding tags and invalidates everything, so the first pass fills every
 * view.
 */
package com.evreren.ba.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evreren.ba.R;

public class FragmentUpdateProfileBindingImpl extends FragmentUpdateProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // cardView1 and phoneCode have ids but no expressions, so they take slots 8 and 9 after
        // the root and the seven bound views.
        sViewsWithIds.put(R.id.card_view1, 8);
        sViewsWithIds.put(R.id.phone_code, 9);
    }

    public FragmentUpdateProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, the bound views at 1 to 7, and the two id-only views at 8 and
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, matching the four LiveData slots used in
        // executeBindings: user 0, state 1, cities 2, cityPos 3.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.Spinner) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.Button) bindings[6]
            );
        // Tags are cleared on slots 0 to 7; cardView1 and phoneCode keep their tags.
        this.container2.setTag(null);
        this.email.setTag(null);
        this.fullName.setTag(null);
        this.memberImage.setTag(null);
        this.phone.setTag(null);
        this.spCity.setTag(null);
        this.toolbar.setTag(null);
        this.updateProfile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 overlaps every mask in executeBindings (0x3f, 0x31, 0x32, 0x34, 0x38 and
                // itself), so a full invalidation reads all four LiveData again and reapplies
                // every binding.
                mDirtyFlags = 0x20L;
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
            setViewModel((com.evreren.ba.fragments.UpdateProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evreren.ba.fragments.UpdateProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of the 0x31, 0x32, 0x34 and 0x38 masks, so a new view model reads all
            // four LiveData again; only the 0x20 block is skipped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.evreren.ba.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the slot numbers given to updateLiveDataRegistration; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<com.evreren.ba.model.User>) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.evreren.ba.KotlinClasses.RequestState>) object, fieldId);
            case 2 :
                return onChangeViewModelCities((androidx.lifecycle.LiveData<java.util.List<com.evreren.ba.data.City>>) object, fieldId);
            case 3 :
                return onChangeViewModelCityPos((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.LiveData<com.evreren.ba.model.User> ViewModelUser, int fieldId) {
        // Each handler reacts only to field id 0 and sets its own bit: user 0x1, state 0x2, cities
        // 0x4, cityPos 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.evreren.ba.KotlinClasses.RequestState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCities(androidx.lifecycle.LiveData<java.util.List<com.evreren.ba.data.City>> ViewModelCities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCityPos(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCityPos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together lets a change made during this pass set new bits
        // for a later pass instead of being overwritten.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserProfileEmail = null;
        int viewModelCityPosGetValueUnboxed = 0;
        java.lang.Integer viewModelCityPosGetValue = null;
        boolean viewModelStateLoading = false;
        java.util.List<com.evreren.ba.data.City> viewModelCitiesGetValue = null;
        java.lang.String viewModelUserProfileNumber = null;
        java.lang.String viewModelUserProfileProfileImage = null;
        com.evreren.ba.KotlinClasses.RequestState viewModelStateGetValue = null;
        androidx.lifecycle.LiveData<com.evreren.ba.model.User> viewModelUser = null;
        com.evreren.ba.model.Profile viewModelUserProfile = null;
        androidx.lifecycle.LiveData<com.evreren.ba.KotlinClasses.RequestState> viewModelState = null;
        androidx.lifecycle.LiveData<java.util.List<com.evreren.ba.data.City>> viewModelCities = null;
        com.evreren.ba.model.User viewModelUserValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCityPos = null;
        java.lang.String viewModelUserProfileFullName = null;
        com.evreren.ba.fragments.UpdateProfileViewModel viewModel = mViewModel;

        // 0x3f is the union of all six flags, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: the user LiveData emits, setting 0x1; 0x1 & 0x31 is nonzero while 0x32,
            // 0x34 and 0x38 give zero, so only the email, name, phone and image bindings run.
            if ((dirtyFlags & 0x31L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    // This call runs even with a null LiveData, which unregisters slot 0, so a
                    // cleared view model stops sending user updates.
                    updateLiveDataRegistration(0, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserValue = viewModelUser.getValue();
                    }


                    // Each link is null-checked in turn; if the view model, LiveData, user or
                    // profile is null, all four profile strings stay null and are passed to the
                    // views as null.
                    if (viewModelUserValue != null) {
                        // read viewModel.user.getValue().profile
                        viewModelUserProfile = viewModelUserValue.getProfile();
                    }


                    if (viewModelUserProfile != null) {
                        // read viewModel.user.getValue().profile.email
                        viewModelUserProfileEmail = viewModelUserProfile.getEmail();
                        // read viewModel.user.getValue().profile.fullName
                        viewModelUserProfileFullName = viewModelUserProfile.getFullName();
                        // read viewModel.user.getValue().profile.number
                        viewModelUserProfileNumber = viewModelUserProfile.getNumber();
                        // read viewModel.user.getValue().profile.profile_image
                        viewModelUserProfileProfileImage = viewModelUserProfile.getProfileImage();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    updateLiveDataRegistration(1, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                    }
                // read viewModel.state.getValue() == RequestState.LOADING
                viewModelStateLoading = viewModelStateGetValue == com.evreren.ba.KotlinClasses.RequestState.LOADING;
            }
            if ((dirtyFlags & 0x34L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.cities
                        viewModelCities = viewModel.getCities();
                    }
                    updateLiveDataRegistration(2, viewModelCities);


                    if (viewModelCities != null) {
                        // read viewModel.cities.getValue()
                        viewModelCitiesGetValue = viewModelCities.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.cityPos
                        viewModelCityPos = viewModel.getCityPos();
                    }
                    updateLiveDataRegistration(3, viewModelCityPos);


                    if (viewModelCityPos != null) {
                        // read viewModel.cityPos.getValue()
                        viewModelCityPosGetValue = viewModelCityPos.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cityPos.getValue())
                viewModelCityPosGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCityPosGetValue);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelUserProfileEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullName, viewModelUserProfileFullName);
            // The default member drawable is resolved from memberImage's context on every profile
            // pass and passed with the image string to loadImage.
            com.evreren.ba.utils.BindingAdaptersKt.loadImage(this.memberImage, viewModelUserProfileProfileImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(memberImage.getContext(), R.drawable.ic_member_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, viewModelUserProfileNumber);
        }
        // Runs only on a full invalidation, so the non-empty rule on fullName and the toolbar call
        // happen on the first pass and not on ordinary data changes.
        if ((dirtyFlags & 0x20L) != 0) {

            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.fullName, true, (java.lang.String)null, false);
            com.evreren.ba.utils.BindingAdaptersKt.select(this.toolbar, true);
        }
        // Items come before the selected position in this method, so when both are dirty, as on
        // the first pass, the selection is applied after the new items are set.
        if ((dirtyFlags & 0x34L) != 0) {

            com.evreren.ba.utils.BindingAdaptersKt.setSpinnerItems(this.spCity, viewModelCitiesGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.evreren.ba.utils.BindingAdaptersKt.setSelectedItem(this.spCity, viewModelCityPosGetValueUnboxed);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The update_profile label is read from resources each time the state changes and
            // passed to setLoading together with the loading flag.
            com.evreren.ba.utils.BindingAdaptersKt.setLoading(this.updateProfile, viewModelStateLoading, updateProfile.getResources().getString(R.string.label_update_profile));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel.cities
        flag 3 (0x8L): viewModel.cityPos
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
