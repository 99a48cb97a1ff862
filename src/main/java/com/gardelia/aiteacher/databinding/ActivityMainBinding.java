/*
 * Holds typed references to the views of the activity_main layout, including a DragImageView and a
 * ViewPager, and offers static ways to create them. The inflate overloads resolve to
 * ViewDataBinding.inflateInternal with R.layout.activity_main, and the bind overloads resolve to
 * ViewDataBinding.bind. The shorter forms fill in DataBindingUtil.getDefaultComponent().
 * ActivityMainBindingImpl hands the matched views to the protected constructor, which stores each
 * in a final field.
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
import com.gardelia.aiteacher.widget.DragImageView;

/**
 * Binding for R.layout.activity_main.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final DragImageView ivPen;

  @NonNull
  public final TextView tvHomework;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the field order ivPen, tvHomework, tvMine, tvReport, viewPager, which is not
   * the order of their slots, so the subclass casts must be matched by name.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragImageView ivPen, TextView tvHomework, TextView tvMine, TextView tvReport,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPen = ivPen;
    this.tvHomework = tvHomework;
    this.tvMine = tvMine;
    this.tvReport = tvReport;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes R.layout.activity_main so the library builds, for the given view, the binding that
    // belongs to this layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
