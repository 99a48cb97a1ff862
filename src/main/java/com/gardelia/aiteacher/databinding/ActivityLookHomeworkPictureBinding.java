/*
 * Holds typed references to the views of the activity_look_homework_picture layout and offers
 * static ways to create them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and every bind overload ends in ViewDataBinding.bind. The shorter forms supply
 * DataBindingUtil.getDefaultComponent() as the component. The shown Impl subclass passes the
 * matched views to the protected constructor, which stores each one once in a final field.
 */
package com.gardelia.aiteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.gardelia.aiteacher.R;

/**
 * Binding for R.layout.activity_look_homework_picture.
 */
public abstract class ActivityLookHomeworkPictureBinding extends ViewDataBinding {
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final TextView tvSectionName;

  @NonNull
  public final ViewPager vpContent;

  /**
   * The subclass passes views by position, so its casts must follow this parameter order:
   * layoutTitle, tvSectionName, vpContent.
   */
  protected ActivityLookHomeworkPictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View layoutTitle, TextView tvSectionName, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.tvSectionName = tvSectionName;
    this.vpContent = vpContent;
  }

  @NonNull
  public static ActivityLookHomeworkPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout params for the inflated root
    // view; with true, the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLookHomeworkPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLookHomeworkPictureBinding>inflateInternal(inflater, R.layout.activity_look_homework_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLookHomeworkPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated view stays detached and its root layout params are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLookHomeworkPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLookHomeworkPictureBinding>inflateInternal(inflater, R.layout.activity_look_homework_picture, null, false, component);
  }

  public static ActivityLookHomeworkPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLookHomeworkPictureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLookHomeworkPictureBinding)bind(component, view, R.layout.activity_look_homework_picture);
  }
}
