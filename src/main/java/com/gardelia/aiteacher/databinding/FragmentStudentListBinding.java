/*
 * Gives typed access to the two views of fragment_student_list: btnShare, held only as a View, and
 * the RecyclerView rcvStudent. The binding is created by inflating the layout or by binding an
 * existing root view. All inflate paths reach ViewDataBinding.inflateInternal with
 * R.layout.fragment_student_list, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.fragment_student_list.
 */
public abstract class FragmentStudentListBinding extends ViewDataBinding {
  @NonNull
  public final View btnShare;

  @NonNull
  public final RecyclerView rcvStudent;

  /**
   * The subclass passes views it has already located. As final fields, they are set once here.
   */
  protected FragmentStudentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnShare, RecyclerView rcvStudent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.rcvStudent = rcvStudent;
  }

  @NonNull
  public static FragmentStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false only borrows root's layout parameters.
    return ViewDataBinding.<FragmentStudentListBinding>inflateInternal(inflater, R.layout.fragment_student_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root keeps only its own attributes and stays detached.
    return ViewDataBinding.<FragmentStudentListBinding>inflateInternal(inflater, R.layout.fragment_student_list, null, false, component);
  }

  public static FragmentStudentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_student_list tree.
    return (FragmentStudentListBinding)bind(component, view, R.layout.fragment_student_list);
  }
}
