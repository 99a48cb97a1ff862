/*
 * Exposes sixteen views of the activity_user_info layout as public final fields and provides
 * static factories that inflate that layout or wrap a view already built from it. Text views are
 * typed as TextView so callers can set text directly, while the remaining views are typed only as
 * View. All factories end in a ViewDataBinding call keyed by the activity_user_info layout id.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). Each field is assigned
 * once in the constructor and never replaced.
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

import com.gardelia.aiteacher.R;

/**
 * Binding for R.layout.activity_user_info.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  /**
   * Typed as View, so click listeners can be set directly, but widget-specific calls need a cast.
   */
  @NonNull
  public final View btnLogout;

  @NonNull
  public final View flChangePassword;

  @NonNull
  public final View flGrade;

  @NonNull
  public final View flSchool;

  @NonNull
  public final View flSubject;

  @NonNull
  public final View ivGradeMore;

  @NonNull
  public final View ivSchoolMore;

  @NonNull
  public final View ivSubjectMore;

  @NonNull
  public final View layoutTitle;

  /**
   * TextView type lets callers set or read text without casting.
   */
  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvYear;

  /**
   * Views arrive in this fixed order, alphabetical by field name. A subclass passing two View
   * arguments in swapped order would bind the wrong view to a field with no error at runtime.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnLogout, View flChangePassword, View flGrade, View flSchool, View flSubject,
      View ivGradeMore, View ivSchoolMore, View ivSubjectMore, View layoutTitle, TextView tvAccount,
      TextView tvBindPhone, TextView tvGrade, TextView tvName, TextView tvSchoolName,
      TextView tvSubjectName, TextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.flChangePassword = flChangePassword;
    this.flGrade = flGrade;
    this.flSchool = flSchool;
    this.flSubject = flSubject;
    this.ivGradeMore = ivGradeMore;
    this.ivSchoolMore = ivSchoolMore;
    this.ivSubjectMore = ivSubjectMore;
    this.layoutTitle = layoutTitle;
    this.tvAccount = tvAccount;
    this.tvBindPhone = tvBindPhone;
    this.tvGrade = tvGrade;
    this.tvName = tvName;
    this.tvSchoolName = tvSchoolName;
    this.tvSubjectName = tvSubjectName;
    this.tvYear = tvYear;
  }

  /**
   * With attachToRoot true the result is added to root; with false, root only lends layout
   * parameters and may be null.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied against any
   * container.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  /**
   * view must be the root of an activity_user_info layout, since the result is cast to this type.
   */
  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
