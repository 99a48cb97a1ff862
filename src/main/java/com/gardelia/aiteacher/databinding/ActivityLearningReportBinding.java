/*
 * Gives typed access to the five views of R.layout.activity_learning_report: a title view, a
 * TabLayout, two TextViews and a ViewPager. Static inflate overloads create a new view tree and
 * bind overloads attach to an existing one. The overloads without a component use
 * DataBindingUtil.getDefaultComponent before reaching ViewDataBinding. The fields are final and
 * filled only through the protected constructor that a concrete subclass calls.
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
 * Binding for R.layout.activity_learning_report.
 */
public abstract class ActivityLearningReportBinding extends ViewDataBinding {
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final TabLayout tlTitle;

  @NonNull
  public final TextView tvSelectClass;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final ViewPager vpContent;

  /**
   * The two TextView parameters sit next to each other, so tvSelectClass and tvSubjectName depend
   * entirely on the caller passing them in this order.
   */
  protected ActivityLearningReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View layoutTitle, TabLayout tlTitle, TextView tvSelectClass,
      TextView tvSubjectName, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.tlTitle = tlTitle;
    this.tvSelectClass = tvSelectClass;
    this.tvSubjectName = tvSubjectName;
    this.vpContent = vpContent;
  }

  @NonNull
  public static ActivityLearningReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLearningReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id and wraps it; the generic argument types the result as this
    // binding.
    return ViewDataBinding.<ActivityLearningReportBinding>inflateInternal(inflater, R.layout.activity_learning_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLearningReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLearningReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so layout params from any future parent are not applied.
    return ViewDataBinding.<ActivityLearningReportBinding>inflateInternal(inflater, R.layout.activity_learning_report, null, false, component);
  }

  public static ActivityLearningReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLearningReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the base bind using this layout id, then casts it.
    return (ActivityLearningReportBinding)bind(component, view, R.layout.activity_learning_report);
  }
}
