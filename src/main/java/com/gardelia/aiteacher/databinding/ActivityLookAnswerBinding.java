/*
 * Exposes three views of R.layout.activity_look_answer: a title view, a LinearLayout container and
 * a WebView. Static inflate builds the layout, and bind wraps a view already inflated from it. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent. The final fields are
 * set only by the protected constructor, which a concrete subclass calls.
 */
package com.gardelia.aiteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardelia.aiteacher.R;

/**
 * Binding for R.layout.activity_look_answer.
 */
public abstract class ActivityLookAnswerBinding extends ViewDataBinding {
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final WebView webView;

  /**
   * Each parameter has a distinct type, so an argument in the wrong position fails to compile
   * unless a supertype is passed.
   */
  protected ActivityLookAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutTitle, LinearLayout llContainer, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.llContainer = llContainer;
    this.webView = webView;
  }

  @NonNull
  public static ActivityLookAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLookAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding typed by the generic argument.
    return ViewDataBinding.<ActivityLookAnswerBinding>inflateInternal(inflater, R.layout.activity_look_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLookAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLookAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return ViewDataBinding.<ActivityLookAnswerBinding>inflateInternal(inflater, R.layout.activity_look_answer, null, false, component);
  }

  public static ActivityLookAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLookAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast, so view is expected to come from this layout.
    return (ActivityLookAnswerBinding)bind(component, view, R.layout.activity_look_answer);
  }
}
