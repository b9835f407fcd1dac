package com.altetec.lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.R;
import com.altetec.lucky.data.bean.WheelListBean;

/**
 * <p>Base data binding for item_wheel_question_list.xml.</p>
 */
public abstract class ItemWheelQuestionListBinding extends ViewDataBinding {
  /**
   * Listener shared by the row's delete and edit controls.
   */
  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  /**
   * The list entry shown by this row; null leaves the row at its empty state.
   */
  @Bindable
  protected WheelListBean mViewModel;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Both image views must come from the inflated item_wheel_question_list layout; _localFieldCount
   * is how many observable fields the subclass watches.
   */
  public ItemWheelQuestionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDel, ImageView ivEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.ivEdit = ivEdit;
  }

  /**
   * This method receives the specified view, internally calls the
   * {@link DataBindingUtil#getDefaultComponent()} method, and uses the Data Binding default
   * component to bind the data with the View.
   * <p>
   * The root view must have a tag which starts with {@code layout} or is {@code @layout/item_wheel_question_list}.
   *
   * @param view The root view of the inflated layout.
   *
   * @return The generated ItemWheelQuestionListBinding for view.
   */
  public static ItemWheelQuestionListBinding bind(@NonNull View view) {
    // Resolves the default component at call time rather than caching it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds the result of {@link LayoutInflater#inflate(int, ViewGroup, boolean)} of item_wheel_question_list.xml.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root Optional parent of the inflated layout.
   * @param attachToRoot Whether the inflated View should be attached to the root View.
   *
   * @return The Data Binding class generated for the inflated View.
   */
  @NonNull
  public static ItemWheelQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params, as a list adapter needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  @Nullable
  public WheelListBean getViewModel() {
    return mViewModel;
  }

  /**
   * Takes effect on the next binding pass, not when this call returns.
   */
  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  public abstract void setViewModel(@Nullable WheelListBean viewModel);

  @Deprecated
  public static ItemWheelQuestionListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Throws a cast error if the view was inflated from another layout.
    return (ItemWheelQuestionListBinding)bind(_bindingComponent, view, R.layout.item_wheel_question_list);
  }

  /**
   * Inflates and binds the result of {@link LayoutInflater#inflate(int, ViewGroup, boolean)} of item_wheel_question_list.xml.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root Optional parent of the inflated layout.
   * @param attachToRoot Whether the inflated View should be attached to the root View.
   * @param _bindingComponent Setting DataBindingComponent to avoid using the default one provided
   * in {@link DataBindingUtil#getDefaultComponent()} method.
   *
   * @return The Data Binding class generated for the inflated View.
   */
  @Deprecated
  @NonNull
  public static ItemWheelQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ItemWheelQuestionListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_wheel_question_list, root, attachToRoot, _bindingComponent);
  }

  /**
   * This method receives the specified view, internally calls the
   * {@link DataBindingUtil#getDefaultComponent()} method, and uses the Data Binding default
   * component to inflate the View with data binding.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   *
   * @return The generated ItemWheelQuestionListBinding for the inflated View.
   */
  @NonNull
  public static ItemWheelQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds the result of {@link LayoutInflater#inflate(int, ViewGroup, boolean)} of item_wheel_question_list.xml.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param _bindingComponent Setting DataBindingComponent to avoid using the default one provided
   * in {@link DataBindingUtil#getDefaultComponent()} method.
   *
   * @return The Data Binding class generated for the inflated View.
   */
  @Deprecated
  @NonNull
  public static ItemWheelQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent is used, so layout params from a parent are lost.
    return (ItemWheelQuestionListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_wheel_question_list, null, false, _bindingComponent);
  }
}
