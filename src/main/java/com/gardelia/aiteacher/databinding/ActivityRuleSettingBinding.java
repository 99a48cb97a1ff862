/*
 * Holds typed references to fourteen views of activity_rule_setting and the static ways to create
 * them. Six fields are EditText, rcvWeek is a RecyclerView and tvWeek a TextView, while the
 * buttons, cardView and layoutTitle are typed only as View. The inflate overloads route to
 * ViewDataBinding.inflateInternal with R.layout.activity_rule_setting, and the bind overloads
 * route to ViewDataBinding.bind; the short forms supply DataBindingUtil.getDefaultComponent(). The
 * protected constructor stores the views handed over by ActivityRuleSettingBindingImpl in final
 * fields.
 */
package com.gardelia.aiteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.aiteacher.R;

/**
 * Binding for R.layout.activity_rule_setting.
 */
public abstract class ActivityRuleSettingBinding extends ViewDataBinding {
  @NonNull
  public final View btnCancel;

  @NonNull
  public final View btnReset;

  @NonNull
  public final View btnSave;

  @NonNull
  public final View btnWeek;

  @NonNull
  public final View cardView;

  @NonNull
  public final EditText etClassCode;

  @NonNull
  public final EditText etPointCodeBad;

  @NonNull
  public final EditText etPointCodeGood;

  @NonNull
  public final EditText etQuestionCodeHigh;

  @NonNull
  public final EditText etQuestionCodeLow;

  @NonNull
  public final EditText etQuestionPointImportant;

  @NonNull
  public final View layoutTitle;

  @NonNull
  public final RecyclerView rcvWeek;

  @NonNull
  public final TextView tvWeek;

  /**
   * Fourteen views are passed by position, and the subclass must reproduce this order, which is
   * alphabetical by field name. Swapping two arguments of the same type, such as the EditTexts,
   * would still compile but point the fields at the wrong inputs.
   */
  protected ActivityRuleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnCancel, View btnReset, View btnSave, View btnWeek, View cardView,
      EditText etClassCode, EditText etPointCodeBad, EditText etPointCodeGood,
      EditText etQuestionCodeHigh, EditText etQuestionCodeLow, EditText etQuestionPointImportant,
      View layoutTitle, RecyclerView rcvWeek, TextView tvWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.btnWeek = btnWeek;
    this.cardView = cardView;
    this.etClassCode = etClassCode;
    this.etPointCodeBad = etPointCodeBad;
    this.etPointCodeGood = etPointCodeGood;
    this.etQuestionCodeHigh = etQuestionCodeHigh;
    this.etQuestionCodeLow = etQuestionCodeLow;
    this.etQuestionPointImportant = etQuestionPointImportant;
    this.layoutTitle = layoutTitle;
    this.rcvWeek = rcvWeek;
    this.tvWeek = tvWeek;
  }

  @NonNull
  public static ActivityRuleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRuleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only shapes the layout params of the inflated root.
    return ViewDataBinding.<ActivityRuleSettingBinding>inflateInternal(inflater, R.layout.activity_rule_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRuleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRuleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root, for example with
    // setContentView.
    return ViewDataBinding.<ActivityRuleSettingBinding>inflateInternal(inflater, R.layout.activity_rule_setting, null, false, component);
  }

  public static ActivityRuleSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRuleSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.activity_rule_setting tells ViewDataBinding.bind which binding to build for the
    // view.
    return (ActivityRuleSettingBinding)bind(component, view, R.layout.activity_rule_setting);
  }
}
