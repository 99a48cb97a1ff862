/*
 * Gives typed access to the views of the fragment_solution layout (emptyView, flTab, the TabLayout
 * tlTitle and the ViewPager viewPager) and offers static ways to create the binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_solution, and bind goes
 * through the base class's bind with the same layout id, so the data binding library picks the
 * concrete instance. Overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones that take it.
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

/**
 * Binding for R.layout.fragment_solution.
 */
public abstract class FragmentSolutionBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final View flTab;

  @NonNull
  public final TabLayout tlTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass must supply the
   * views in that order. The fields are final, so they cannot be swapped later.
   */
  protected FragmentSolutionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyView, View flTab, TabLayout tlTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.flTab = flTab;
    this.tlTitle = tlTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSolutionBinding>inflateInternal(inflater, R.layout.fragment_solution, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container and is not attached
    // anywhere.
    return ViewDataBinding.<FragmentSolutionBinding>inflateInternal(inflater, R.layout.fragment_solution, null, false, component);
  }

  public static FragmentSolutionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSolutionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_solution tree.
    return (FragmentSolutionBinding)bind(component, view, R.layout.fragment_solution);
  }
}
