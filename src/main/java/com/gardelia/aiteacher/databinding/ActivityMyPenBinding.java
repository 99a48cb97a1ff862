/*
 * Holds typed references to the views of the activity_my_pen layout and the static ways to create
 * them. The inflate overloads route to ViewDataBinding.inflateInternal with
 * R.layout.activity_my_pen, and the bind overloads route to ViewDataBinding.bind; the short forms
 * use DataBindingUtil.getDefaultComponent(). Only rcvPen is typed as RecyclerView. btnAddPen,
 * ivNoPen and layoutTitle are plain View, so code needing a narrower type has to cast.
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
 * Binding for R.layout.activity_my_pen.
 */
public abstract class ActivityMyPenBinding extends ViewDataBinding {
  @NonNull
  public final View btnAddPen;

  @NonNull
  public final View ivNoPen;

  @NonNull
  public final View layoutTitle;

  @NonNull
  public final RecyclerView rcvPen;

  /**
   * ActivityMyPenBindingImpl supplies these views in this exact parameter order, from slots 4, 3,
   * 1 and 2.
   */
  protected ActivityMyPenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnAddPen, View ivNoPen, View layoutTitle, RecyclerView rcvPen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPen = btnAddPen;
    this.ivNoPen = ivNoPen;
    this.layoutTitle = layoutTitle;
    this.rcvPen = rcvPen;
  }

  @NonNull
  public static ActivityMyPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPenBinding>inflateInternal(inflater, R.layout.activity_my_pen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyPenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached and has no parent-derived
    // layout params.
    return ViewDataBinding.<ActivityMyPenBinding>inflateInternal(inflater, R.layout.activity_my_pen, null, false, component);
  }

  public static ActivityMyPenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyPenBinding)bind(component, view, R.layout.activity_my_pen);
  }
}
