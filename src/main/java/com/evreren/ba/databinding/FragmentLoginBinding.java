/*
 * Abstract binding for the login screen: it keeps the views of fragment_login as final fields and
 * two bindable variables, a click listener and a LoginViewModel. The static inflate methods build
 * it through ViewDataBinding.inflateInternal, and FragmentLoginBindingImpl supplies the two
 * setters, the rebinding and the click routing.
 */
package com.evreren.ba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evreren.ba.ui.login.LoginViewModel;
import com.facebook.login.widget.LoginButton;

/**
 * Binding for the fragment_login layout. Each final field is one view that has an id in that layout;
 * onViewClick receives the clicks of log in, sign up and forgot password.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnFb;

  @NonNull
  public final Button btnGmailLogin;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText email;

  @NonNull
  public final Button fbLogin;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView txtSignUp;

  /**
   * The click callbacks read this field when a click happens, so a listener set after binding
   * still receives clicks on views that were already wired.
   */
  @Bindable
  protected View.OnClickListener mOnViewClick;

  /**
   * No expression reads this variable in FragmentLoginBindingImpl, so setting it changes no view.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * FragmentLoginBindingImpl passes 0.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnFb, Button btnGmailLogin, Button btnLogin, EditText email, Button fbLogin,
      TextView forgotPassword, EditText password, TextView txtSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFb = btnFb;
    this.btnGmailLogin = btnGmailLogin;
    this.btnLogin = btnLogin;
    this.email = email;
    this.fbLogin = fbLogin;
    this.forgotPassword = forgotPassword;
    this.password = password;
    this.txtSignUp = txtSignUp;
  }

  public abstract void setOnViewClick(@Nullable View.OnClickListener onViewClick);

  @Nullable
  public View.OnClickListener getOnViewClick() {
    return mOnViewClick;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the DataBindingComponent set as default in DataBindingUtil, which is null if none was
   * set.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_login under root, attached only when attachToRoot is true, and returns the
   * binding created for that layout with the given component.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, com.evreren.ba.R.layout.fragment_login, root, attachToRoot, component);
  }
}
