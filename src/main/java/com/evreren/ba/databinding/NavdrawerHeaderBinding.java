/*
 * Declares the data-binding base for the navigation drawer header layout: it holds the email text
 * view, the circular profile image and the name text view, plus a bindable User that a subclass
 * fills through setUser. Every inflate and bind overload ends in the ViewDataBinding helpers with
 * R.layout.navdrawer_header. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.evreren.ba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evreren.ba.R;
import com.evreren.ba.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class NavdrawerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView profileEmail;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView profileName;

  @Bindable
  protected User mUser;

  /**
   * The views arrive already located by the subclass and are stored once in final fields.
   */
  protected NavdrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView profileEmail, CircleImageView profileImage, TextView profileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileEmail = profileEmail;
    this.profileImage = profileImage;
    this.profileName = profileName;
  }

  /**
   * An implementation must store the user and schedule a rebind so the header views pick up the
   * new values.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static NavdrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavdrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavdrawerHeaderBinding>inflateInternal(inflater, R.layout.navdrawer_header, root, attachToRoot, component);
  }

  @NonNull
  public static NavdrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavdrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false leaves the inflated header detached, so the
    // caller must add it to a parent.
    return ViewDataBinding.<NavdrawerHeaderBinding>inflateInternal(inflater, R.layout.navdrawer_header, null, false, component);
  }

  public static NavdrawerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavdrawerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the given view was inflated from navdrawer_header.
    return (NavdrawerHeaderBinding)bind(component, view, R.layout.navdrawer_header);
  }
}
