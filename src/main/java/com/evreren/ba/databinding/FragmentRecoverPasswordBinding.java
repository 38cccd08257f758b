/*
 * Abstract binding for the recover-password screen: it keeps the button, e-mail field and toolbar
 * of fragment_recover_password as final fields, plus the LoginViewModel variable whose setter
 * FragmentRecoverPasswordBindingImpl supplies. The static inflate methods build it through
 * ViewDataBinding.inflateInternal, passing root and attachToRoot on unchanged.
 */
package com.evreren.ba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evreren.ba.ui.login.LoginViewModel;

/**
 * Binding for the fragment_recover_password layout. Each final field is one view that has an id in
 * that layout, and mViewModel is the layout's only bindable variable.
 */
public abstract class FragmentRecoverPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRecoverPassword;

  @NonNull
  public final EditText email;

  @NonNull
  public final Toolbar toolbar;

  /**
   * FragmentRecoverPasswordBindingImpl.setViewModel writes this field, marks it dirty and requests
   * a rebind, so the button is updated from the new view model.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields watched;
   * FragmentRecoverPasswordBindingImpl passes 1, for the view model's state.
   */
  protected FragmentRecoverPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRecoverPassword, EditText email, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecoverPassword = btnRecoverPassword;
    this.email = email;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingComponent set as default in DataBindingUtil, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attached only when attachToRoot is true.
    return ViewDataBinding.<FragmentRecoverPasswordBinding>inflateInternal(inflater, com.evreren.ba.R.layout.fragment_recover_password, root, attachToRoot, component);
  }
}
