/*
 * Binding for the layout_video_standard layout. It exposes no views as fields because no view in
 * that layout is mapped by id, so only the root is available, through the base class. Its inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.layout_video_standard, bind uses
 * the same id, and DataBindingUtil.getDefaultComponent() is supplied where no component is given.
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
 * Binding for R.layout.layout_video_standard.
 */
public abstract class LayoutVideoStandardBinding extends ViewDataBinding {
  /**
   * Takes no view arguments: the subclass passes only the component, the root and the
   * observed-field count.
   */
  protected LayoutVideoStandardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutVideoStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<LayoutVideoStandardBinding>inflateInternal(inflater, R.layout.layout_video_standard, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the tree is inflated detached.
    return ViewDataBinding.<LayoutVideoStandardBinding>inflateInternal(inflater, R.layout.layout_video_standard, null, false, component);
  }

  public static LayoutVideoStandardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoStandardBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a layout_video_standard tree, since the cast relies on it.
    return (LayoutVideoStandardBinding)bind(component, view, R.layout.layout_video_standard);
  }
}
