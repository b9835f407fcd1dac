package com.altetec.lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.R;
import com.altetec.lucky.data.bean.WheelColorBean;

/**
 * <p>Base data binding for item_wheel_color.xml, implemented by {@link ItemWheelColorBindingImpl}.</p>
 */
public abstract class ItemWheelColorBinding extends ViewDataBinding {
  /**
   * The colour swatch bean; its colour, VIP mark and selection state drive the three image views.
   */
  @Bindable
  protected WheelColorBean mViewModel;

  /**
   * Background image painted from the bean's colour id.
   */
  @NonNull
  public final ImageView ivBg;

  /**
   * Root of the row, passed in as the first looked-up view.
   */
  @NonNull
  public final RelativeLayout rlColor;

  /**
   * The two views must come from the inflated item_wheel_color layout; _localFieldCount is how
   * many observable fields the subclass watches.
   */
  public ItemWheelColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, RelativeLayout rlColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.rlColor = rlColor;
  }

  /**
   * This method receives the specified view, internally calls the
   * {@link DataBindingUtil#getDefaultComponent()} method, and uses the Data Binding default
   * component to bind the data with the View.
   * <p>
   * The root view must have a tag which starts with {@code layout} or is {@code @layout/item_wheel_color}.
   *
   * @param view The root view of the inflated layout.
   *
   * @return The generated ItemWheelColorBinding for view.
   */
  public static ItemWheelColorBinding bind(@NonNull View view) {
    // Uses the default component current at the time of the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds the result of {@link LayoutInflater#inflate(int, ViewGroup, boolean)} of item_wheel_color.xml.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root Optional parent of the inflated layout.
   * @param attachToRoot Whether the inflated View should be attached to the root View.
   *
   * @return The Data Binding class generated for the inflated View.
   */
  @NonNull
  public static ItemWheelColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot false when a list adapter adds the row itself, or the row is attached
    // twice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public WheelColorBean getViewModel() {
    return mViewModel;
  }

  /**
   * Schedules a rebind; the views change only on the next binding pass, not during this call.
   */
  public abstract void setViewModel(@Nullable WheelColorBean viewModel);

  @Deprecated
  public static ItemWheelColorBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Throws a cast error if the view belongs to another layout.
    return (ItemWheelColorBinding)bind(_bindingComponent, view, R.layout.item_wheel_color);
  }

  /**
   * Inflates and binds the result of {@link LayoutInflater#inflate(int, ViewGroup, boolean)} of item_wheel_color.xml.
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
  public static ItemWheelColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ItemWheelColorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_wheel_color, root, attachToRoot, _bindingComponent);
  }

  /**
   * This method receives the specified view, internally calls the
   * {@link DataBindingUtil#getDefaultComponent()} method, and uses the Data Binding default
   * component to inflate the View with data binding.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   *
   * @return The generated ItemWheelColorBinding for the inflated View.
   */
  @NonNull
  public static ItemWheelColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds the result of {@link LayoutInflater#inflate(int, ViewGroup, boolean)} of item_wheel_color.xml.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param _bindingComponent Setting DataBindingComponent to avoid using the default one provided
   * in {@link DataBindingUtil#getDefaultComponent()} method.
   *
   * @return The Data Binding class generated for the inflated View.
   */
  @Deprecated
  @NonNull
  public static ItemWheelColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent is given, so parent layout params are not applied to the root.
    return (ItemWheelColorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_wheel_color, null, false, _bindingComponent);
  }
}
