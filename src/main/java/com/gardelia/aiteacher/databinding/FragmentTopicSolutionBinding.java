/*
 * Gives typed access to the single WebView of fragment_topic_solution and creates the binding by
 * inflating that layout or by binding its existing root. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_topic_solution, and those without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.gardelia.aiteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardelia.aiteacher.R;

/**
 * Binding for R.layout.fragment_topic_solution.
 */
public abstract class FragmentTopicSolutionBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * The subclass supplies the WebView it found in the tree, and the final field keeps it for the
   * binding's life.
   */
  protected FragmentTopicSolutionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static FragmentTopicSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root becomes the parent when attachToRoot is true; otherwise it only provides layout
    // parameters.
    return ViewDataBinding.<FragmentTopicSolutionBinding>inflateInternal(inflater, R.layout.fragment_topic_solution, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopicSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root is detached and gets no container layout parameters.
    return ViewDataBinding.<FragmentTopicSolutionBinding>inflateInternal(inflater, R.layout.fragment_topic_solution, null, false, component);
  }

  public static FragmentTopicSolutionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopicSolutionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_topic_solution tree.
    return (FragmentTopicSolutionBinding)bind(component, view, R.layout.fragment_topic_solution);
  }
}
