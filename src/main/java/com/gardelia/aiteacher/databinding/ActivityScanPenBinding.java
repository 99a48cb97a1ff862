/*
 * Holds typed references to four views of activity_scan_pen, plus static factories. btnStartScan
 * is a TextView, rcvScanList is a RecyclerView, and layoutTitle and tvText are plain View. The
 * inflate overloads call ViewDataBinding.inflateInternal with R.layout.activity_scan_pen, and the
 * bind overloads call ViewDataBinding.bind; the overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The protected constructor keeps the views the Impl
 * subclass passes it in final fields.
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
 * Binding for R.layout.activity_scan_pen.
 */
public abstract class ActivityScanPenBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStartScan;

  @NonNull
  public final View layoutTitle;

  @NonNull
  public final RecyclerView rcvScanList;

  @NonNull
  public final View tvText;

  /**
   * The subclass passes slots 4, 1, 3 and 2 to match this parameter order, not the order of the
   * ids in its table.
   */
  protected ActivityScanPenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnStartScan, View layoutTitle, RecyclerView rcvScanList, View tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartScan = btnStartScan;
    this.layoutTitle = layoutTitle;
    this.rcvScanList = rcvScanList;
    this.tvText = tvText;
  }

  @NonNull
  public static ActivityScanPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot true receives the inflated view; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanPenBinding>inflateInternal(inflater, R.layout.activity_scan_pen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanPenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanPenBinding>inflateInternal(inflater, R.layout.activity_scan_pen, null, false, component);
  }

  public static ActivityScanPenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanPenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScanPenBinding)bind(component, view, R.layout.activity_scan_pen);
  }
}
