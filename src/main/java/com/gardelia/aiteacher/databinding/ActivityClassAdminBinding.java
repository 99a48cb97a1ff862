/*
 * Exposes the title view and view pager of activity_class_admin as fields. Every inflate and bind
 * overload ends in ViewDataBinding, which returns the concrete subclass, and that subclass passes
 * the views it found to the protected constructor.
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

/**
 * Binding for R.layout.activity_class_admin.
 */
public abstract class ActivityClassAdminBinding extends ViewDataBinding {
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * ActivityClassAdminBindingImpl passes 0.
   */
  protected ActivityClassAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityClassAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless something sets one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClassAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClassAdminBinding>inflateInternal(inflater, R.layout.activity_class_admin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClassAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClassAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the root view
    // itself.
    return ViewDataBinding.<ActivityClassAdminBinding>inflateInternal(inflater, R.layout.activity_class_admin, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityClassAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClassAdminBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClassAdminBinding)bind(component, view, R.layout.activity_class_admin);
  }
}
