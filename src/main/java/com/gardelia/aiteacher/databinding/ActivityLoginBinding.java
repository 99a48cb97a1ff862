/*
 * Holds the views of R.layout.activity_login that code reaches directly: account and password
 * inputs, a year TextView, several clickable views and two ImageViews. A binding is created by
 * inflating the layout or by wrapping an existing view. Each short overload supplies the default
 * component and forwards to one that calls ViewDataBinding. The eleven fields are final and come
 * from a concrete subclass through the protected constructor.
 */
package com.gardelia.aiteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardelia.aiteacher.R;

/**
 * Binding for R.layout.activity_login.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final View btnLogin;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView etYear;

  @NonNull
  public final View flCheck;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final View ivMoreYear;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final View privacyWeb;

  @NonNull
  public final View tvFindPassword;

  @NonNull
  public final View userWeb;

  /**
   * Six of the eleven parameters are plain View, so the compiler cannot catch a swapped pair such
   * as privacyWeb and userWeb; the subclass must match this order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnLogin, EditText etAccount, EditText etPassword, TextView etYear, View flCheck,
      ImageView ivChecked, View ivMoreYear, ImageView ivShowPassword, View privacyWeb,
      View tvFindPassword, View userWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etYear = etYear;
    this.flCheck = flCheck;
    this.ivChecked = ivChecked;
    this.ivMoreYear = ivMoreYear;
    this.ivShowPassword = ivShowPassword;
    this.privacyWeb = privacyWeb;
    this.tvFindPassword = tvFindPassword;
    this.userWeb = userWeb;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view is created using root's layout params but not added to
    // root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for view against this layout id; the cast then narrows it
    // to ActivityLoginBinding.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
