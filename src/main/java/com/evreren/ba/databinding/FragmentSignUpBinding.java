/*
 * Exposes the sign-up form's views as final fields and holds the SignUpViewModel that the concrete
 * subclass reads when it refreshes those views. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_sign_up layout id. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A view model
 * is set only through the abstract setViewModel, so the subclass can mark its state dirty and
 * schedule a rebind.
 */
package com.evreren.ba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evreren.ba.ui.signup.SignUpViewModel;

public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText fullName;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText phoneCode;

  @NonNull
  public final Button signUp;

  @NonNull
  public final Spinner spCity;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel, so it stays null
   * until a view model is set.
   */
  @Bindable
  protected SignUpViewModel mViewModel;

  /**
   * Each view argument arrives already cast from the subclass's binding array, and
   * _localFieldCount sizes the base class's table of observed LiveData slots.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView1, EditText confirmPassword, EditText email, EditText fullName,
      EditText password, EditText phone, EditText phoneCode, Button signUp, Spinner spCity,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView1 = cardView1;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.fullName = fullName;
    this.password = password;
    this.phone = phone;
    this.phoneCode = phoneCode;
    this.signUp = signUp;
    this.spCity = spCity;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  @Nullable
  public SignUpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; root supplies layout parameters, and with
    // attachToRoot true the inflated view is also added to root.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, com.evreren.ba.R.layout.fragment_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached anywhere.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, com.evreren.ba.R.layout.fragment_sign_up, null, false, component);
  }

  public static FragmentSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_sign_up, which is the layout id handed
    // to the base bind.
    return (FragmentSignUpBinding)bind(component, view, com.evreren.ba.R.layout.fragment_sign_up);
  }
}
