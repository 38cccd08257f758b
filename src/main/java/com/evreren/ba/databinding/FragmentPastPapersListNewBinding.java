/*
 * Abstract binding that holds the three views of the past-papers list layout as final fields. Both
 * inflate overloads inflate fragment_past_papers_list_new with no parent and without attaching, so
 * the caller must add the returned root view to a hierarchy itself.
 */
package com.evreren.ba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for fragment_past_papers_list_new. It exposes back, rvPastPapersList and tvToolbar and
 * has no bindable variables.
 */
public abstract class FragmentPastPapersListNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView rvPastPapersList;

  @NonNull
  public final TextView tvToolbar;

  /**
   * _localFieldCount is the number of observable fields watched;
   * FragmentPastPapersListNewBindingImpl passes 0.
   */
  protected FragmentPastPapersListNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, RecyclerView rvPastPapersList, TextView tvToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.rvPastPapersList = rvPastPapersList;
    this.tvToolbar = tvToolbar;
  }

  /**
   * Uses the DataBindingComponent set as default in DataBindingUtil, which is null if none was
   * set.
   */
  @NonNull
  public static FragmentPastPapersListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPastPapersListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot are fixed, so the layout's root parameters come from no
    // parent.
    return ViewDataBinding.<FragmentPastPapersListNewBinding>inflateInternal(inflater, com.evreren.ba.R.layout.fragment_past_papers_list_new, null, false, component);
  }
}
