/*
 * Exposes the RecyclerView and SwipeRefreshLayout of the fragment_homework_list layout as final
 * fields and offers static factories that inflate that layout or wrap an already inflated tree.
 * Each inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.fragment_homework_list, and each bind overload reaches ViewDataBinding.bind, so the
 * concrete subclass the library picks does the view lookup. The overloads not marked deprecated
 * only add DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.fragment_homework_list.
 */
public abstract class FragmentHomeworkListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvHomeworkList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Views arrive in field-name order (rcvHomeworkList, then refreshLayout), which the subclass
   * must match; both fields are assigned once and never change.
   */
  protected FragmentHomeworkListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvHomeworkList, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvHomeworkList = rcvHomeworkList;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentHomeworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentHomeworkListBinding>inflateInternal(inflater, R.layout.fragment_homework_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeworkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned tree detached, so the caller must add getRoot()
    // to a container.
    return ViewDataBinding.<FragmentHomeworkListBinding>inflateInternal(inflater, R.layout.fragment_homework_list, null, false, component);
  }

  public static FragmentHomeworkListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeworkListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree instead of inflating; the cast assumes the view came from
    // fragment_homework_list.
    return (FragmentHomeworkListBinding)bind(component, view, R.layout.fragment_homework_list);
  }
}
