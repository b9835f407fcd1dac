package com.altetec.lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.R;
import com.altetec.lucky.data.bean.WheelItemBean;

/**
 * <p>Base data binding for item_wheel_add_or_edit.xml, implemented by {@link ItemWheelAddOrEditBindingImpl}.</p>
 */
public abstract class ItemWheelAddOrEditBinding extends ViewDataBinding {
  /**
   * The click listener handed to the row's controls; changing it through the setter marks only the
   * listener bit, so only the click handlers are set again.
   */
  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  /**
   * The bean whose name, weight and VIP state fill the row; null leaves every view at its empty
   * default.
   */
  @Bindable
  protected WheelItemBean mViewModel;

  /**
   * Weight field, shown only when the bean reports VIP.
   */
  @NonNull
  public final EditText etWeight;

  @NonNull
  public final ImageView ivDel;

  /**
   * Shown only when the bean is not VIP; it shares the row's click listener with ivDel.
   */
  @NonNull
  public final View vVip;

  /**
   * The three views must arrive already found in the inflated layout; _localFieldCount is how many
   * observable fields the subclass may watch.
   */
  public ItemWheelAddOrEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etWeight, ImageView ivDel, View vVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etWeight = etWeight;
    this.ivDel = ivDel;
    this.vVip = vVip;
  }

  /**
   * This method receives the specified view, internally calls the
   * {@link DataBindingUtil#getDefaultComponent()} method, and uses the Data Binding default
   * component to bind the data with the View.
   * <p>
   * The root view must have a tag which starts with {@code layout} or is {@code @layout/item_wheel_add_or_edit}.
   *
   * @param view The root view of the inflated layout.
   *
   * @return The generated ItemWheelAddOrEditBinding for view.
   */
  public static ItemWheelAddOrEditBinding bind(@NonNull View view) {
    // Resolves the default component at call time, so a component set globally later is picked up
    // by new bindings.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds the result of {@link LayoutInflater#inflate(int, ViewGroup, boolean)} of item_wheel_add_or_edit.xml.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root Optional parent of the inflated layout.
   * @param attachToRoot Whether the inflated View should be attached to the root View.
   *
   * @return The Data Binding class generated for the inflated View.
   */
  @NonNull
  public static ItemWheelAddOrEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the root only supplies layout params, which a list adapter needs
    // when it creates rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  @Nullable
  public WheelItemBean getViewModel() {
    return mViewModel;
  }

  /**
   * Marks the listener bit and schedules a rebind; the change shows in the views only after the
   * next binding pass.
   */
  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  public abstract void setViewModel(@Nullable WheelItemBean viewModel);

  @Deprecated
  public static ItemWheelAddOrEditBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Fails with a cast error if the view was inflated from a layout other than
    // item_wheel_add_or_edit.
    return (ItemWheelAddOrEditBinding)bind(_bindingComponent, view, R.layout.item_wheel_add_or_edit);
  }

  /**
   * Inflates and binds the result of {@link LayoutInflater#inflate(int, ViewGroup, boolean)} of item_wheel_add_or_edit.xml.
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
  public static ItemWheelAddOrEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ItemWheelAddOrEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_wheel_add_or_edit, root, attachToRoot, _bindingComponent);
  }

  /**
   * This method receives the specified view, internally calls the
   * {@link DataBindingUtil#getDefaultComponent()} method, and uses the Data Binding default
   * component to inflate the View with data binding.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   *
   * @return The generated ItemWheelAddOrEditBinding for the inflated View.
   */
  @NonNull
  public static ItemWheelAddOrEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds the result of {@link LayoutInflater#inflate(int, ViewGroup, boolean)} of item_wheel_add_or_edit.xml.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param _bindingComponent Setting DataBindingComponent to avoid using the default one provided
   * in {@link DataBindingUtil#getDefaultComponent()} method.
   *
   * @return The Data Binding class generated for the inflated View.
   */
  @Deprecated
  @NonNull
  public static ItemWheelAddOrEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent, so layout params from a parent are not applied to the root.
    return (ItemWheelAddOrEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_wheel_add_or_edit, null, false, _bindingComponent);
  }
}
