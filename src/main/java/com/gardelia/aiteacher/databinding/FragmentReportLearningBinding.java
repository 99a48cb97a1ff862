/*
 * Exposes the SwipeRefreshLayout and the two RecyclerViews of R.layout.fragment_report_learning as
 * final fields and provides static factories for the binding. The inflate overloads without a
 * component use DataBindingUtil's default component and forward to the deprecated overloads. Those
 * call inflateInternal with this layout id, while bind wraps a tree that is already inflated. A
 * subclass passes the located views to the protected constructor, which assigns each field exactly
 * once.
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
 * Binding for R.layout.fragment_report_learning.
 */
public abstract class FragmentReportLearningBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvClassName;

  @NonNull
  public final RecyclerView rvLearning;

  protected FragmentReportLearningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout refreshLayout, RecyclerView rvClassName,
      RecyclerView rvLearning) {
    // The local field count tells ViewDataBinding how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvClassName = rvClassName;
    this.rvLearning = rvLearning;
  }

  @NonNull
  public static FragmentReportLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated tree its layout parameters and, if attachToRoot is true, also
    // becomes its parent.
    return ViewDataBinding.<FragmentReportLearningBinding>inflateInternal(inflater, R.layout.fragment_report_learning, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached tree; the caller must place the root view into a
    // hierarchy.
    return ViewDataBinding.<FragmentReportLearningBinding>inflateInternal(inflater, R.layout.fragment_report_learning, null, false, component);
  }

  public static FragmentReportLearningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportLearningBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from R.layout.fragment_report_learning, because that id picks
    // the binding class being cast.
    return (FragmentReportLearningBinding)bind(component, view, R.layout.fragment_report_learning);
  }
}
