/*
 * Gives the header binding its concrete behaviour: the constructor collects four tagged views from
 * the root, clears their tags and forces a first full binding. Dirty bits record pending work: 0x1
 * means the user changed and 0x2 means everything is invalid. setUser and setVariable set bits and
 * request a rebind. executeBindings takes and clears the bits under the lock, then reads
 * user.profile with null checks and writes name, email and image into the views.
 */
package com.evreren.ba.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evreren.ba.R;
import com.evreren.ba.model.User;

public class NavdrawerHeaderBindingImpl extends NavdrawerHeaderBinding {

    /**
     * Both are null, so mapBindings gathers views only by their binding tags, with no included
     * layouts or id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NavdrawerHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: index 0 is the root LinearLayout, 1 the image, 2
        // the name and 3 the email.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NavdrawerHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileEmail.setTag(null);
        this.profileImage.setTag(null);
        this.profileName.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every view, even if setUser is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x2 alone still passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only the user variable is accepted, and any other id returns false. A non-User value
        // makes the cast throw ClassCastException.
        if (com.evreren.ba.BR.user == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User User) {
        // The field is written before the dirty bit is set, so the rebind reads the new user.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.evreren.ba.BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it inside the lock means a setUser call made during
            // binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evreren.ba.model.User user = mUser;
        java.lang.String userProfileProfileImage = null;
        java.lang.String userProfileEmail = null;
        com.evreren.ba.model.Profile userProfile = null;
        java.lang.String userProfileName = null;

        // The mask covers both bits: after setUser alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1,
        // so this branch runs.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read user != null
                    boolean userJavaLangObjectNull = false;
                    // read user.profile != null
                    boolean userProfileJavaLangObjectNull = false;


                    // If either user or profile is null, all three strings stay null, and the
                    // views receive nulls rather than stale values.
                    userJavaLangObjectNull = (user) != (null);
                    if (userJavaLangObjectNull) {
                        // read user.profile
                        userProfile = user.getProfile();
                    }

                    userProfileJavaLangObjectNull = (userProfile) != (null);
                    if (userProfileJavaLangObjectNull) {




                        // read user.profile.fullName
                        userProfileName = userProfile.getFullName();
                        // read user.profile.email
                        userProfileEmail = userProfile.getEmail();
                        // read user.profile.profileImage
                        userProfileProfileImage = userProfile.getProfileImage();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileEmail, userProfileEmail);
            // The default member drawable is resolved on every pass and handed to loadImage
            // together with the possibly null image string.
            com.evreren.ba.utils.BindingAdaptersKt.loadImage(this.profileImage, userProfileProfileImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(profileImage.getContext(), R.drawable.ic_member_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileName, userProfileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
