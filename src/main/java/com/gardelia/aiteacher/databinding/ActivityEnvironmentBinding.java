/*
 * Binding for activity_environment with no view fields of its own; callers reach its views through
 * getRoot. The static overloads inflate or bind with this layout id through ViewDataBinding and
 * cast the result to this type.
 */
package com.gardelia.aiteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardelia.aiteacher.R;

/**
 * Binding for R.layout.activity_environment.
 */
public abstract class ActivityEnvironmentBinding extends ViewDataBinding {
  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its table of watched
   * observables from it.
   */
  protected ActivityEnvironmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, or null
    // if it was never set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEnvironmentBinding>inflateInternal(inflater, R.layout.activity_environment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent view, as the two-argument overload below does with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEnvironmentBinding>inflateInternal(inflater, R.layout.activity_environment, null, false, component);
  }

  public static ActivityEnvironmentBinding bind(@NonNull View view) {
    // Use this for a view already inflated from activity_environment; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnvironmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEnvironmentBinding)bind(component, view, R.layout.activity_environment);
  }
}
