/*
 * Declares typed handles for the three views of R.layout.fragment_report (a title view, a
 * TabLayout and a ViewPager), along with the static ways to obtain them. The inflate overloads
 * without a component fill in DataBindingUtil's default component and forward to the deprecated
 * overloads. Those call inflateInternal with the layout id, and bind does the same for a view that
 * is already inflated. The protected constructor sets each final field once, using views that a
 * subclass has already located.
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
 * Binding for R.layout.fragment_report.
 */
public abstract class FragmentReportBinding extends ViewDataBinding {
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final TabLayout tlTitle;

  @NonNull
  public final ViewPager vpContent;

  protected FragmentReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutTitle, TabLayout tlTitle, ViewPager vpContent) {
    // The local field count goes to ViewDataBinding, which sizes its tracking of observable fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.tlTitle = tlTitle;
    this.vpContent = vpContent;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters for the inflated tree, and with attachToRoot true it
    // also becomes the tree's parent.
    return ViewDataBinding.<FragmentReportBinding>inflateInternal(inflater, R.layout.fragment_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentReportBinding>inflateInternal(inflater, R.layout.fragment_report, null, false, component);
  }

  public static FragmentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of R.layout.fragment_report, because that id selects the
    // binding class whose result is cast here.
    return (FragmentReportBinding)bind(component, view, R.layout.fragment_report);
  }
}
