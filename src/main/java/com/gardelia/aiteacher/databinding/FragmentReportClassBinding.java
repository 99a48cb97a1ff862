/*
 * Holds typed handles for the two RecyclerViews of R.layout.fragment_report_class and the static
 * methods that create or attach the binding. Each inflate overload without a component supplies
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload calls
 * inflateInternal with the layout id, and bind wraps a view that is already inflated. The
 * protected constructor stores the two lists once, as given by the subclass.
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

import com.gardelia.aiteacher.R;

/**
 * Binding for R.layout.fragment_report_class.
 */
public abstract class FragmentReportClassBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvClassName;

  @NonNull
  public final RecyclerView rvError;

  protected FragmentReportClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvClassName, RecyclerView rvError) {
    // The third argument is the number of observable local fields that ViewDataBinding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvClassName = rvClassName;
    this.rvError = rvError;
  }

  @NonNull
  public static FragmentReportClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides the layout parameters, and when attachToRoot is true the inflated tree is also
    // added to it.
    return ViewDataBinding.<FragmentReportClassBinding>inflateInternal(inflater, R.layout.fragment_report_class, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the returned tree is detached and the caller attaches the root view
    // itself.
    return ViewDataBinding.<FragmentReportClassBinding>inflateInternal(inflater, R.layout.fragment_report_class, null, false, component);
  }

  public static FragmentReportClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of R.layout.fragment_report_class, since that id chooses the
    // binding class cast here.
    return (FragmentReportClassBinding)bind(component, view, R.layout.fragment_report_class);
  }
}
