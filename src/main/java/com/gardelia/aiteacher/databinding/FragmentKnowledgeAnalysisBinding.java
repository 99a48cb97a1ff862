/*
 * Exposes nine views of the fragment_knowledge_analysis layout as final fields: two settings
 * views, three RecyclerViews and four TextViews, the latter in high and low pairs, each with an
 * empty variant. It also offers static factories that inflate the layout or wrap an existing tree.
 * Each inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.fragment_knowledge_analysis, and each bind overload reaches ViewDataBinding.bind, which
 * supply the concrete subclass; the overloads not marked deprecated add
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.fragment_knowledge_analysis.
 */
public abstract class FragmentKnowledgeAnalysisBinding extends ViewDataBinding {
  /**
   * Declared as plain View, as is ivLowSetting, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View ivHighSetting;

  @NonNull
  public final View ivLowSetting;

  @NonNull
  public final RecyclerView rvBetter;

  @NonNull
  public final RecyclerView rvKnowledgeScore;

  @NonNull
  public final RecyclerView rvWorse;

  @NonNull
  public final TextView tvPointCodeHigh;

  @NonNull
  public final TextView tvPointCodeHighEmpty;

  @NonNull
  public final TextView tvPointCodeLow;

  @NonNull
  public final TextView tvPointCodeLowEmpty;

  /**
   * Parameters run in alphabetical field-name order, from ivHighSetting through
   * tvPointCodeLowEmpty, which the subclass must follow. The four TextViews share one type, so a
   * misordered argument compiles and runs but binds the wrong text view.
   */
  protected FragmentKnowledgeAnalysisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View ivHighSetting, View ivLowSetting, RecyclerView rvBetter,
      RecyclerView rvKnowledgeScore, RecyclerView rvWorse, TextView tvPointCodeHigh,
      TextView tvPointCodeHighEmpty, TextView tvPointCodeLow, TextView tvPointCodeLowEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHighSetting = ivHighSetting;
    this.ivLowSetting = ivLowSetting;
    this.rvBetter = rvBetter;
    this.rvKnowledgeScore = rvKnowledgeScore;
    this.rvWorse = rvWorse;
    this.tvPointCodeHigh = tvPointCodeHigh;
    this.tvPointCodeHighEmpty = tvPointCodeHighEmpty;
    this.tvPointCodeLow = tvPointCodeLow;
    this.tvPointCodeLowEmpty = tvPointCodeLowEmpty;
  }

  @NonNull
  public static FragmentKnowledgeAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKnowledgeAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentKnowledgeAnalysisBinding>inflateInternal(inflater, R.layout.fragment_knowledge_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKnowledgeAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKnowledgeAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree that the caller must add to a container.
    return ViewDataBinding.<FragmentKnowledgeAnalysisBinding>inflateInternal(inflater, R.layout.fragment_knowledge_analysis, null, false, component);
  }

  public static FragmentKnowledgeAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKnowledgeAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated tree; the cast assumes the view came from
    // fragment_knowledge_analysis.
    return (FragmentKnowledgeAnalysisBinding)bind(component, view, R.layout.fragment_knowledge_analysis);
  }
}
