/*
 * Gives typed access to the nine views of fragment_topic_analysis: two setting views kept as plain
 * Views, three RecyclerViews (rvHigher, rvLower, rvTopicScore) and four TextViews, two named for
 * the low group and two for the high one. The binding is created either through inflate, whose
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.fragment_topic_analysis, or
 * through bind on an existing root view. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() down to the deprecated ones.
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
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.aiteacher.R;

/**
 * Binding for R.layout.fragment_topic_analysis.
 */
public abstract class FragmentTopicAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final View ivHighSetting;

  @NonNull
  public final View ivLowSetting;

  @NonNull
  public final RecyclerView rvHigher;

  @NonNull
  public final RecyclerView rvLower;

  @NonNull
  public final RecyclerView rvTopicScore;

  @NonNull
  public final TextView tvQuestionHigh;

  @NonNull
  public final TextView tvQuestionHighEmpty;

  @NonNull
  public final TextView tvQuestionLow;

  @NonNull
  public final TextView tvQuestionLowEmpty;

  /**
   * Parameters are positional and in alphabetical order of field name. Swapping two arguments of
   * the same type, such as rvHigher and rvLower, would compile but store the wrong view in each
   * field.
   */
  protected FragmentTopicAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivHighSetting, View ivLowSetting, RecyclerView rvHigher, RecyclerView rvLower,
      RecyclerView rvTopicScore, TextView tvQuestionHigh, TextView tvQuestionHighEmpty,
      TextView tvQuestionLow, TextView tvQuestionLowEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHighSetting = ivHighSetting;
    this.ivLowSetting = ivLowSetting;
    this.rvHigher = rvHigher;
    this.rvLower = rvLower;
    this.rvTopicScore = rvTopicScore;
    this.tvQuestionHigh = tvQuestionHigh;
    this.tvQuestionHighEmpty = tvQuestionHighEmpty;
    this.tvQuestionLow = tvQuestionLow;
    this.tvQuestionLowEmpty = tvQuestionLowEmpty;
  }

  @NonNull
  public static FragmentTopicAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent or only supplies layout parameters.
    return ViewDataBinding.<FragmentTopicAnalysisBinding>inflateInternal(inflater, R.layout.fragment_topic_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopicAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is inflated detached, without container layout parameters.
    return ViewDataBinding.<FragmentTopicAnalysisBinding>inflateInternal(inflater, R.layout.fragment_topic_analysis, null, false, component);
  }

  public static FragmentTopicAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopicAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root view of a fragment_topic_analysis tree, as the cast requires.
    return (FragmentTopicAnalysisBinding)bind(component, view, R.layout.fragment_topic_analysis);
  }
}
