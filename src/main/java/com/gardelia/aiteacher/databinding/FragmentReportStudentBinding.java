/*
 * Offers typed handles for eight views of R.layout.fragment_report_student, along with the static
 * methods that produce the binding. The handles cover a CombinedChart and a LineChart from the
 * charting library, three RecyclerViews, two TextViews and a plain View. Overloads without a
 * component use DataBindingUtil's default component and forward to deprecated overloads that call
 * inflateInternal with this layout id. bind wraps an already inflated tree, and the protected
 * constructor assigns each final field once from the views its subclass located.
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
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binding for R.layout.fragment_report_student.
 */
public abstract class FragmentReportStudentBinding extends ViewDataBinding {
  @NonNull
  public final CombinedChart ccHomework;

  @NonNull
  public final LineChart lcTest;

  @NonNull
  public final View llList;

  @NonNull
  public final RecyclerView rvClassName;

  @NonNull
  public final RecyclerView rvError;

  @NonNull
  public final RecyclerView rvStudent;

  @NonNull
  public final TextView tvListStatus;

  @NonNull
  public final TextView tvStudentName;

  protected FragmentReportStudentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CombinedChart ccHomework, LineChart lcTest, View llList, RecyclerView rvClassName,
      RecyclerView rvError, RecyclerView rvStudent, TextView tvListStatus, TextView tvStudentName) {
    // The local field count is the number of observable fields that ViewDataBinding will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.ccHomework = ccHomework;
    this.lcTest = lcTest;
    this.llList = llList;
    this.rvClassName = rvClassName;
    this.rvError = rvError;
    this.rvStudent = rvStudent;
    this.tvListStatus = tvListStatus;
    this.tvStudentName = tvStudentName;
  }

  @NonNull
  public static FragmentReportStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root sets the layout parameters, and with attachToRoot true the tree is also added under it.
    return ViewDataBinding.<FragmentReportStudentBinding>inflateInternal(inflater, R.layout.fragment_report_student, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the caller receives a detached tree and must attach the root
    // view itself.
    return ViewDataBinding.<FragmentReportStudentBinding>inflateInternal(inflater, R.layout.fragment_report_student, null, false, component);
  }

  public static FragmentReportStudentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportStudentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of R.layout.fragment_report_student, since that id selects the
    // binding class cast here.
    return (FragmentReportStudentBinding)bind(component, view, R.layout.fragment_report_student);
  }
}
