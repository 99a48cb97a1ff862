/*
 * Typed view binding for activity_choose_student, exposing a title view, a Material Components
 * TabLayout and a ViewPager as final fields. The inflate and bind overloads all reach
 * ViewDataBinding with R.layout.activity_choose_student. Forms without a component supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass must pass the three views to the
 * protected constructor in the order title, tabs, pager.
 */
package com.gardelia.aiteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.gardelia.aiteacher.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityChooseStudentBinding extends ViewDataBinding {
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final TabLayout llTab;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Assigns each view once. llTab is a TabLayout, so its class must be on the classpath when this
   * binding loads.
   */
  protected ActivityChooseStudentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View layoutTitle, TabLayout llTab, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llTab = llTab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityChooseStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload with an explicit component that every root-taking inflate ends in.
    return ViewDataBinding.<ActivityChooseStudentBinding>inflateInternal(inflater, R.layout.activity_choose_student, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false inflate the view detached, so no parent's layout params apply.
    return ViewDataBinding.<ActivityChooseStudentBinding>inflateInternal(inflater, R.layout.activity_choose_student, null, false, component);
  }

  public static ActivityChooseStudentBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseStudentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view whose layout is activity_choose_student.
    return (ActivityChooseStudentBinding)bind(component, view, R.layout.activity_choose_student);
  }
}
