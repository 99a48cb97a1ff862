/*
 * Exposes the student RecyclerView of the fragment_choose_student layout and offers static
 * factories that inflate the layout or wrap a view already inflated from it. Each factory ends in
 * one ViewDataBinding call keyed by the fragment_choose_student layout id. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The single field is final and set in the
 * constructor.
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

/**
 * Binding for R.layout.fragment_choose_student.
 */
public abstract class FragmentChooseStudentBinding extends ViewDataBinding {
  /**
   * Typed as RecyclerView, so an adapter and layout manager can be set without a cast.
   */
  @NonNull
  public final RecyclerView rcvStudent;

  /**
   * Subclasses pass the RecyclerView found in the layout; it is stored once and never replaced.
   */
  protected FragmentChooseStudentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvStudent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvStudent = rcvStudent;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only lends layout
   * parameters and may be null.
   */
  @NonNull
  public static FragmentChooseStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseStudentBinding>inflateInternal(inflater, R.layout.fragment_choose_student, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentChooseStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseStudentBinding>inflateInternal(inflater, R.layout.fragment_choose_student, null, false, component);
  }

  public static FragmentChooseStudentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a fragment_choose_student layout, because the result is cast to this
   * type.
   */
  @Deprecated
  public static FragmentChooseStudentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChooseStudentBinding)bind(component, view, R.layout.fragment_choose_student);
  }
}
