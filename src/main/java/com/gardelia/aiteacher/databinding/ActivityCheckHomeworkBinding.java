/*
 * Typed view binding for activity_check_homework. Seventeen final fields give direct access to its
 * views: a ViewPager, two RecyclerViews, two ImageViews, four TextViews, four FrameLayouts, a
 * LinearLayout and three plain Views. Callers get an instance through inflate or bind, and each
 * routes to ViewDataBinding with R.layout.activity_check_homework. Overloads lacking a component
 * use DataBindingUtil.getDefaultComponent(). ActivityCheckHomeworkBindingImpl locates the views
 * and hands them to the protected constructor in parameter order.
 */
package com.gardelia.aiteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardelia.aiteacher.R;

public abstract class ActivityCheckHomeworkBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnChangeStudent;

  /**
   * A FrameLayout, unlike the other btn fields, which are TextViews.
   */
  @NonNull
  public final FrameLayout btnClear;

  @NonNull
  public final TextView btnLookAnswer;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout flColor;

  @NonNull
  public final LinearLayout flController;

  @NonNull
  public final FrameLayout flStudent;

  @NonNull
  public final FrameLayout flWidth;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final View layoutTitle;

  @NonNull
  public final RecyclerView rcvColor;

  @NonNull
  public final RecyclerView rcvWidth;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final View viewColor;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager vpHomework;

  /**
   * Parameters are matched by position, not by name. The subclass must pass the seventeen views in
   * exactly this order. Swapping two of the same type stores each under the wrong field without
   * any error.
   */
  protected ActivityCheckHomeworkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnChangeStudent, FrameLayout btnClear, TextView btnLookAnswer,
      TextView btnSave, FrameLayout flColor, LinearLayout flController, FrameLayout flStudent,
      FrameLayout flWidth, ImageView ivLast, ImageView ivNext, View layoutTitle,
      RecyclerView rcvColor, RecyclerView rcvWidth, TextView tvPage, View viewColor, View viewLine,
      ViewPager vpHomework) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeStudent = btnChangeStudent;
    this.btnClear = btnClear;
    this.btnLookAnswer = btnLookAnswer;
    this.btnSave = btnSave;
    this.flColor = flColor;
    this.flController = flController;
    this.flStudent = flStudent;
    this.flWidth = flWidth;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.layoutTitle = layoutTitle;
    this.rcvColor = rcvColor;
    this.rcvWidth = rcvWidth;
    this.tvPage = tvPage;
    this.viewColor = viewColor;
    this.viewLine = viewLine;
    this.vpHomework = vpHomework;
  }

  @NonNull
  public static ActivityCheckHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. attachToRoot decides whether
    // the result is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload taking an explicit component. The other inflate forms end up here or in
    // the two-argument variant.
    return ViewDataBinding.<ActivityCheckHomeworkBinding>inflateInternal(inflater, R.layout.activity_check_homework, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false inflate the view detached, so the root element's layout params from a
    // parent are not applied.
    return ViewDataBinding.<ActivityCheckHomeworkBinding>inflateInternal(inflater, R.layout.activity_check_homework, null, false, component);
  }

  public static ActivityCheckHomeworkBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckHomeworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_check_homework.
    return (ActivityCheckHomeworkBinding)bind(component, view, R.layout.activity_check_homework);
  }
}
