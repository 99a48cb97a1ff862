/*
 * Holds typed references to the views of R.layout.activity_forget_password and offers static ways
 * to obtain them. inflate builds a fresh view tree from that layout, and bind wraps a view that is
 * already inflated. The overloads without a component fetch DataBindingUtil.getDefaultComponent
 * and forward to the ones that take one. The view fields are final and set once, by a concrete
 * subclass that locates each view and passes it up through the constructor.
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
 * Binding for R.layout.activity_forget_password.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final View btnBack;

  @NonNull
  public final View btnChange;

  @NonNull
  public final TextView btnGetVerifyCode;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final View layoutTitle;

  /**
   * Several parameters share a type (three EditText, three View), so a subclass that swaps two
   * arguments still compiles but fills the wrong field.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnBack, View btnChange, TextView btnGetVerifyCode,
      EditText etNewPassword, EditText etPhoneNum, EditText etVerifyCode, ImageView ivShowPassword,
      View layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnChange = btnChange;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.etNewPassword = etNewPassword;
    this.etPhoneNum = etPhoneNum;
    this.etVerifyCode = etVerifyCode;
    this.ivShowPassword = ivShowPassword;
    this.layoutTitle = layoutTitle;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; when attachToRoot is false, root
    // only supplies layout params and the new view stays detached.
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root is detached and has no parent layout params.
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
  }

  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for the view against this layout id, and the cast narrows
    // it to this abstract type.
    return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
  }
}
