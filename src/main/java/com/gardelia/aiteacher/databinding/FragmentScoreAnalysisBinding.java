/*
 * Gives typed access to seven views of R.layout.fragment_score_analysis: three CircleProgressView
 * gauges, a PieChart and three RecyclerViews. It also defines the static ways to obtain the
 * binding. Overloads without a component use DataBindingUtil's default component and forward to
 * deprecated overloads that call inflateInternal with this layout id. bind handles a view that is
 * already inflated. The protected constructor fills each final field once from the views a
 * subclass supplies, in the order its parameters list them.
 */
package com.gardelia.aiteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.aiteacher.R;
import com.github.mikephil.charting.charts.PieChart;
import com.king.view.circleprogressview.CircleProgressView;

/**
 * Binding for R.layout.fragment_score_analysis.
 */
public abstract class FragmentScoreAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressView cpvAverage;

  @NonNull
  public final CircleProgressView cpvHighest;

  @NonNull
  public final CircleProgressView cpvLowest;

  @NonNull
  public final PieChart pcScore;

  @NonNull
  public final RecyclerView rvAdvanceStudent;

  @NonNull
  public final RecyclerView rvBehindhandStudent;

  @NonNull
  public final RecyclerView rvScore;

  protected FragmentScoreAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgressView cpvAverage, CircleProgressView cpvHighest, CircleProgressView cpvLowest,
      PieChart pcScore, RecyclerView rvAdvanceStudent, RecyclerView rvBehindhandStudent,
      RecyclerView rvScore) {
    // The local field count sets how many observable fields ViewDataBinding tracks for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cpvAverage = cpvAverage;
    this.cpvHighest = cpvHighest;
    this.cpvLowest = cpvLowest;
    this.pcScore = pcScore;
    this.rvAdvanceStudent = rvAdvanceStudent;
    this.rvBehindhandStudent = rvBehindhandStudent;
    this.rvScore = rvScore;
  }

  @NonNull
  public static FragmentScoreAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScoreAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters, and if attachToRoot is true the inflated tree is also added
    // to it.
    return ViewDataBinding.<FragmentScoreAnalysisBinding>inflateInternal(inflater, R.layout.fragment_score_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScoreAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScoreAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false gives a detached tree, which the caller must attach itself.
    return ViewDataBinding.<FragmentScoreAnalysisBinding>inflateInternal(inflater, R.layout.fragment_score_analysis, null, false, component);
  }

  public static FragmentScoreAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScoreAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of R.layout.fragment_score_analysis, because that id
    // decides which binding class is cast here.
    return (FragmentScoreAnalysisBinding)bind(component, view, R.layout.fragment_score_analysis);
  }
}
