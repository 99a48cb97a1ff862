/*
 * Exposes the class RecyclerView and the ViewPager of the fragment_class_admin layout, and offers
 * static factories that inflate the layout or wrap an existing view of it. Every factory finishes
 * in one ViewDataBinding call keyed by the fragment_class_admin layout id. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). Both fields are final and are set only in
 * the constructor.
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

/**
 * Binding for R.layout.fragment_class_admin.
 */
public abstract class FragmentClassAdminBinding extends ViewDataBinding {
  /**
   * RecyclerView type lets an adapter be attached without a cast.
   */
  @NonNull
  public final RecyclerView rcvClass;

  /**
   * Typed as the androidx ViewPager, so a pager adapter can be set directly.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Subclasses pass the RecyclerView first and the ViewPager second; the differing types mean a
   * swap fails at compile time.
   */
  protected FragmentClassAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvClass, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvClass = rcvClass;
    this.viewPager = viewPager;
  }

  /**
   * attachToRoot true adds the result to root; false lets root, which may be null, only supply
   * layout parameters.
   */
  @NonNull
  public static FragmentClassAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClassAdminBinding>inflateInternal(inflater, R.layout.fragment_class_admin, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the root's layout_ attributes are not applied against a container.
   */
  @NonNull
  public static FragmentClassAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClassAdminBinding>inflateInternal(inflater, R.layout.fragment_class_admin, null, false, component);
  }

  public static FragmentClassAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only for the root view of a fragment_class_admin layout.
   */
  @Deprecated
  public static FragmentClassAdminBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClassAdminBinding)bind(component, view, R.layout.fragment_class_admin);
  }
}
