/*
 * Exposes eight views of the fragment_homework_statistics layout, including a CircleProgressView,
 * a SwipeRefreshLayout, a RecyclerView and five TextViews, as final fields, plus static factories
 * that inflate the layout or wrap an existing tree. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_homework_statistics, and each bind
 * overload reaches ViewDataBinding.bind, so the library supplies the concrete subclass. The
 * overloads not marked deprecated only fill in DataBindingUtil.getDefaultComponent().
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardelia.aiteacher.R;
import com.king.view.circleprogressview.CircleProgressView;

/**
 * Binding for R.layout.fragment_homework_statistics.
 */
public abstract class FragmentHomeworkStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressView cpvSubmit;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvScore;

  @NonNull
  public final TextView tvAppNum;

  @NonNull
  public final TextView tvCustomNum;

  @NonNull
  public final TextView tvPcNum;

  @NonNull
  public final TextView tvStudentNum;

  @NonNull
  public final TextView tvSubmitNum;

  /**
   * Parameters follow field names in alphabetical order (cpvSubmit through tvSubmitNum), not their
   * order in the layout, so the subclass must pass its slots in exactly this sequence; each field
   * is set once and never changes.
   */
  protected FragmentHomeworkStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleProgressView cpvSubmit, SwipeRefreshLayout refreshLayout,
      RecyclerView rvScore, TextView tvAppNum, TextView tvCustomNum, TextView tvPcNum,
      TextView tvStudentNum, TextView tvSubmitNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpvSubmit = cpvSubmit;
    this.refreshLayout = refreshLayout;
    this.rvScore = rvScore;
    this.tvAppNum = tvAppNum;
    this.tvCustomNum = tvCustomNum;
    this.tvPcNum = tvPcNum;
    this.tvStudentNum = tvStudentNum;
    this.tvSubmitNum = tvSubmitNum;
  }

  @NonNull
  public static FragmentHomeworkStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeworkStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentHomeworkStatisticsBinding>inflateInternal(inflater, R.layout.fragment_homework_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeworkStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeworkStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree, so the caller adds getRoot() to its
    // container.
    return ViewDataBinding.<FragmentHomeworkStatisticsBinding>inflateInternal(inflater, R.layout.fragment_homework_statistics, null, false, component);
  }

  public static FragmentHomeworkStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeworkStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated tree; the cast assumes it came from fragment_homework_statistics.
    return (FragmentHomeworkStatisticsBinding)bind(component, view, R.layout.fragment_homework_statistics);
  }
}
