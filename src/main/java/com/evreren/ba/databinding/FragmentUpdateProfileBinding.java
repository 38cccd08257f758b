/*
 * Exposes the profile-update form's views as final fields and holds the UpdateProfileViewModel
 * that the concrete subclass reads to fill them. Each static inflate and bind method resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_update_profile layout
 * id. The overloads without a component pass DataBindingUtil.getDefaultComponent(). setViewModel
 * is abstract, so each assignment goes through the subclass, which marks the binding dirty and
 * requests a rebind.
 */
package com.evreren.ba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evreren.ba.fragments.UpdateProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentUpdateProfileBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView1;

  /**
   * container2 is the layout's root view, the LinearLayout the subclass reads from slot 0 of its
   * binding array.
   */
  @NonNull
  public final LinearLayout container2;

  /**
   * The email is shown in a TextView rather than an EditText, so this form only displays it.
   */
  @NonNull
  public final TextView email;

  @NonNull
  public final EditText fullName;

  @NonNull
  public final CircleImageView memberImage;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText phoneCode;

  @NonNull
  public final Spinner spCity;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button updateProfile;

  /**
   * Stays null until setViewModel runs; getViewModel hands back exactly this reference.
   */
  @Bindable
  protected UpdateProfileViewModel mViewModel;

  /**
   * Views arrive already cast by the subclass; _localFieldCount is the number of LiveData slots
   * the base class tracks for this layout.
   */
  protected FragmentUpdateProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView1, LinearLayout container2, TextView email, EditText fullName,
      CircleImageView memberImage, EditText phone, EditText phoneCode, Spinner spCity,
      Toolbar toolbar, Button updateProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView1 = cardView1;
    this.container2 = container2;
    this.email = email;
    this.fullName = fullName;
    this.memberImage = memberImage;
    this.phone = phone;
    this.phoneCode = phoneCode;
    this.spCity = spCity;
    this.toolbar = toolbar;
    this.updateProfile = updateProfile;
  }

  public abstract void setViewModel(@Nullable UpdateProfileViewModel viewModel);

  @Nullable
  public UpdateProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and with attachToRoot true the inflated view is also added
    // to it.
    return ViewDataBinding.<FragmentUpdateProfileBinding>inflateInternal(inflater, com.evreren.ba.R.layout.fragment_update_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned view has no parent.
    return ViewDataBinding.<FragmentUpdateProfileBinding>inflateInternal(inflater, com.evreren.ba.R.layout.fragment_update_profile, null, false, component);
  }

  public static FragmentUpdateProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_update_profile, the layout id
    // passed to the base bind.
    return (FragmentUpdateProfileBinding)bind(component, view, com.evreren.ba.R.layout.fragment_update_profile);
  }
}
