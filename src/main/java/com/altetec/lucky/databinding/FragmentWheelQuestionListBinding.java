/*
 * Declares the abstract binding for the fragment_wheel_question_list layout. The top bar, the
 * RecyclerView and the status view arrive already resolved through the constructor and stay as
 * final fields, while the current WheelQuestionListViewModel sits in mViewModel. The static
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and bind attaches
 * to a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it. setViewModel is left
 * abstract for the Impl subclass, and getViewModel only returns the stored field.
 */
package com.altetec.lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.altetec.lucky.R;
import com.altetec.lucky.module.wheel.WheelQuestionListViewModel;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentWheelQuestionListBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBar appToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View vStatus;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it as is, and it is null
   * until one is set.
   */
  @Bindable
  protected WheelQuestionListViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass registers.
   */
  protected FragmentWheelQuestionListBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUITopBar appToolbar, RecyclerView recyclerView, View vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.recyclerView = recyclerView;
    this.vStatus = vStatus;
  }

  public abstract void setViewModel(@Nullable WheelQuestionListViewModel viewModel);

  @Nullable
  public WheelQuestionListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWheelQuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWheelQuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it.
    return ViewDataBinding.<FragmentWheelQuestionListBinding>inflateInternal(inflater, R.layout.fragment_wheel_question_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWheelQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWheelQuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWheelQuestionListBinding>inflateInternal(inflater, R.layout.fragment_wheel_question_list, null, false, component);
  }

  public static FragmentWheelQuestionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWheelQuestionListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWheelQuestionListBinding)bind(component, view, R.layout.fragment_wheel_question_list);
  }
}
