/*
 * Exposes thirteen views of the fragment_mine layout as final fields: seven plain View rows, an
 * avatar ImageView, a SwipeRefreshLayout, three TextViews and a share view. It also offers static
 * factories that inflate the layout or wrap an already inflated tree. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.fragment_mine, and each bind overload in
 * ViewDataBinding.bind, so the library chooses the concrete subclass that finds the views. The
 * overloads not marked deprecated only add DataBindingUtil.getDefaultComponent().
 */
package com.gardelia.aiteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardelia.aiteacher.R;

/**
 * Binding for R.layout.fragment_mine.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * The fl* fields here and tvShareClassCode are typed as plain View, so only View methods such as
   * click listeners are available without a cast.
   */
  @NonNull
  public final View flMyClass;

  @NonNull
  public final View flMyCourse;

  @NonNull
  public final View flMyPen;

  @NonNull
  public final View flMyRule;

  @NonNull
  public final View flPrivacyAgreement;

  @NonNull
  public final View flUserAgreement;

  @NonNull
  public final View flUserContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View tvShareClassCode;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Parameters follow alphabetical field-name order, from flMyClass to tvVersionName, and a
   * subclass must pass its views in this sequence. Because seven parameters share the View type
   * and three share TextView, a misordered argument compiles and binds the wrong view without any
   * exception. Each field is assigned once and never changes.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View flMyClass, View flMyCourse, View flMyPen, View flMyRule, View flPrivacyAgreement,
      View flUserAgreement, View flUserContainer, ImageView ivAvatar,
      SwipeRefreshLayout refreshLayout, TextView tvName, View tvShareClassCode, TextView tvSubject,
      TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMyClass = flMyClass;
    this.flMyCourse = flMyCourse;
    this.flMyPen = flMyPen;
    this.flMyRule = flMyRule;
    this.flPrivacyAgreement = flPrivacyAgreement;
    this.flUserAgreement = flUserAgreement;
    this.flUserContainer = flUserContainer;
    this.ivAvatar = ivAvatar;
    this.refreshLayout = refreshLayout;
    this.tvName = tvName;
    this.tvShareClassCode = tvShareClassCode;
    this.tvSubject = tvSubject;
    this.tvVersionName = tvVersionName;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree that the caller must add to a container
    // itself.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree instead of inflating; the cast assumes the view came from
    // fragment_mine.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
