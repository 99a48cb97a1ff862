/*
 * Exposes the DrawView, container and background ImageView of the fragment_homework_page layout as
 * final fields and offers static factories for inflating that layout or wrapping an existing tree.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_homework_page, and each bind overload ends in ViewDataBinding.bind, which
 * choose the concrete subclass. The overloads not marked deprecated just supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.gardelia.aiteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.widget.DrawView;

/**
 * Binding for R.layout.fragment_homework_page.
 */
public abstract class FragmentHomeworkPageBinding extends ViewDataBinding {
  @NonNull
  public final DrawView dvDraw;

  /**
   * Declared as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View flContainer;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Views arrive in field-name order (dvDraw, flContainer, ivBackground), which the subclass must
   * follow; each field is set once.
   */
  protected FragmentHomeworkPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawView dvDraw, View flContainer, ImageView ivBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dvDraw = dvDraw;
    this.flContainer = flContainer;
    this.ivBackground = ivBackground;
  }

  @NonNull
  public static FragmentHomeworkPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeworkPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentHomeworkPageBinding>inflateInternal(inflater, R.layout.fragment_homework_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeworkPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeworkPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree that the caller must add to a container.
    return ViewDataBinding.<FragmentHomeworkPageBinding>inflateInternal(inflater, R.layout.fragment_homework_page, null, false, component);
  }

  public static FragmentHomeworkPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeworkPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from fragment_homework_page; the cast assumes that layout.
    return (FragmentHomeworkPageBinding)bind(component, view, R.layout.fragment_homework_page);
  }
}
