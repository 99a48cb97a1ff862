/*
 * Exposes the views of R.layout.activity_homework_statistics as final fields, including a material
 * TabLayout and a ViewPager alongside plain View and TextView references. Callers get an instance
 * either by inflating the layout or by binding an existing view. Each short overload fills in
 * DataBindingUtil.getDefaultComponent and forwards to its component-taking twin, which calls into
 * ViewDataBinding. A concrete subclass finds the nine views and passes them to the protected
 * constructor in a fixed parameter order.
 */
package com.gardelia.aiteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.gardelia.aiteacher.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_homework_statistics.
 */
public abstract class ActivityHomeworkStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final View btnLookReport;

  @NonNull
  public final TextView btnRefreshReport;

  @NonNull
  public final View layoutTitle;

  @NonNull
  public final View llStatusContainer;

  @NonNull
  public final View rvSelectTopic;

  @NonNull
  public final TabLayout tlTitle;

  @NonNull
  public final TextView tvSelectClass;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Takes nine views from the subclass. Four parameters are plain View and three are TextView, so
   * a swapped argument compiles but lands in the wrong field.
   */
  protected ActivityHomeworkStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnLookReport, TextView btnRefreshReport, View layoutTitle,
      View llStatusContainer, View rvSelectTopic, TabLayout tlTitle, TextView tvSelectClass,
      TextView tvSubjectName, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLookReport = btnLookReport;
    this.btnRefreshReport = btnRefreshReport;
    this.layoutTitle = layoutTitle;
    this.llStatusContainer = llStatusContainer;
    this.rvSelectTopic = rvSelectTopic;
    this.tlTitle = tlTitle;
    this.tvSelectClass = tvSelectClass;
    this.tvSubjectName = tvSubjectName;
    this.vpContent = vpContent;
  }

  @NonNull
  public static ActivityHomeworkStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeworkStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot true adds the inflated tree to root; with false, root is used
    // only for layout params.
    return ViewDataBinding.<ActivityHomeworkStatisticsBinding>inflateInternal(inflater, R.layout.activity_homework_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeworkStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeworkStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityHomeworkStatisticsBinding>inflateInternal(inflater, R.layout.activity_homework_statistics, null, false, component);
  }

  public static ActivityHomeworkStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeworkStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind with this layout id; the result is cast, so it is expected to be
    // a binding for this layout.
    return (ActivityHomeworkStatisticsBinding)bind(component, view, R.layout.activity_homework_statistics);
  }
}
