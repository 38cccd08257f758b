/*
 * Exposes the past-paper list item's views, a ConstraintLayout root and a paper TextView, as final
 * fields; no view model or other data is held. Every static factory calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the item_past_papers_list_new
 * layout id. The overloads without a component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.evreren.ba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPastPapersListNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView tvPaper;

  /**
   * cl is the root view and tvPaper its paper text view, both cast by the subclass from its
   * binding array.
   */
  protected ItemPastPapersListNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cl, TextView tvPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.tvPaper = tvPaper;
  }

  @NonNull
  public static ItemPastPapersListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPastPapersListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and with attachToRoot true the inflated view is also added
    // to it.
    return ViewDataBinding.<ItemPastPapersListNewBinding>inflateInternal(inflater, com.evreren.ba.R.layout.item_past_papers_list_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPastPapersListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPastPapersListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the item view comes back with no parent.
    return ViewDataBinding.<ItemPastPapersListNewBinding>inflateInternal(inflater, com.evreren.ba.R.layout.item_past_papers_list_new, null, false, component);
  }

  public static ItemPastPapersListNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPastPapersListNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from item_past_papers_list_new, the layout id handed to the
    // base bind.
    return (ItemPastPapersListNewBinding)bind(component, view, com.evreren.ba.R.layout.item_past_papers_list_new);
  }
}
