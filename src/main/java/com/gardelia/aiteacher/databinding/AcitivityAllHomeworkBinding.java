/*
 * Typed view binding for the acitivity_all_homework layout, exposing its title view, class
 * RecyclerView and ViewPager as final fields. Every static inflate and bind method ends in
 * ViewDataBinding with R.layout.acitivity_all_homework. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). AcitivityAllHomeworkBindingImpl finds the views and
 * passes them to the protected constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.gardelia.aiteacher.R;

public abstract class AcitivityAllHomeworkBinding extends ViewDataBinding {
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final RecyclerView rcvClass;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The view fields are assigned once here and never change. _localFieldCount is handed straight
   * to ViewDataBinding.
   */
  protected AcitivityAllHomeworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutTitle, RecyclerView rcvClass, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.rcvClass = rcvClass;
    this.viewPager = viewPager;
  }

  @NonNull
  public static AcitivityAllHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. When attachToRoot is true,
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcitivityAllHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that takes an explicit component. The non-deprecated forms pass the
    // default component to it.
    return ViewDataBinding.<AcitivityAllHomeworkBinding>inflateInternal(inflater, R.layout.acitivity_all_homework, root, attachToRoot, component);
  }

  @NonNull
  public static AcitivityAllHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcitivityAllHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is inflated detached and no parent's layout params
    // are applied to it.
    return ViewDataBinding.<AcitivityAllHomeworkBinding>inflateInternal(inflater, R.layout.acitivity_all_homework, null, false, component);
  }

  public static AcitivityAllHomeworkBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcitivityAllHomeworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is acitivity_all_homework.
    return (AcitivityAllHomeworkBinding)bind(component, view, R.layout.acitivity_all_homework);
  }
}
