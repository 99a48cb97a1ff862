/*
 * Exposes the three id-bearing views of the fragment_homework layout as final fields and offers
 * static factories that either inflate that layout or wrap a tree already inflated from it. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_homework, and
 * each bind overload ends in ViewDataBinding.bind, so the library picks the concrete subclass that
 * finds the views. The overloads not marked deprecated only fill in
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.gardelia.aiteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardelia.aiteacher.R;

/**
 * Binding for R.layout.fragment_homework.
 */
public abstract class FragmentHomeworkBinding extends ViewDataBinding {
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final RecyclerView rcvHomeworkList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * View parameters come in field-name order (layoutTitle, rcvHomeworkList, refreshLayout), not
   * layout order, so the subclass must pass its slots in this order; each field is set once here
   * and never reassigned.
   */
  protected FragmentHomeworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutTitle, RecyclerView rcvHomeworkList, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.rcvHomeworkList = rcvHomeworkList;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the caller adds getRoot() itself.
    return ViewDataBinding.<FragmentHomeworkBinding>inflateInternal(inflater, R.layout.fragment_homework, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree has no parent and no parent-derived
    // layout parameters.
    return ViewDataBinding.<FragmentHomeworkBinding>inflateInternal(inflater, R.layout.fragment_homework, null, false, component);
  }

  public static FragmentHomeworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeworkBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an existing view tree instead of inflating; the cast assumes view came from
    // fragment_homework.
    return (FragmentHomeworkBinding)bind(component, view, R.layout.fragment_homework);
  }
}
