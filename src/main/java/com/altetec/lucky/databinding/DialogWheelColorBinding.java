/*
 * Declares the binding type for the wheel color dialog: it exposes the list RecyclerView, holds a
 * WheelColorDialog page and a WheelColorViewModel, and provides inflate and bind factories fixed
 * to R.layout.dialog_wheel_color. Both variables are set through abstract setters that a subclass
 * implements, and each can be read back through its getter.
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
import com.altetec.lucky.module.wheel.dialog.WheelColorDialog;
import com.altetec.lucky.module.wheel.dialog.WheelColorViewModel;

public abstract class DialogWheelColorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  /**
   * The page variable, null until setPage stores one.
   */
  @Bindable
  protected WheelColorDialog mPage;

  /**
   * The view model variable, null until setViewModel stores one.
   */
  @Bindable
  protected WheelColorViewModel mViewModel;

  /**
   * rvList arrives already located in the layout by the subclass.
   */
  protected DialogWheelColorBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  public abstract void setPage(@Nullable WheelColorDialog page);

  @Nullable
  public WheelColorDialog getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable WheelColorViewModel viewModel);

  @Nullable
  public WheelColorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogWheelColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWheelColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWheelColorBinding>inflateInternal(inflater, R.layout.dialog_wheel_color, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWheelColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWheelColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<DialogWheelColorBinding>inflateInternal(inflater, R.layout.dialog_wheel_color, null, false, component);
  }

  public static DialogWheelColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWheelColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_wheel_color.
    return (DialogWheelColorBinding)bind(component, view, R.layout.dialog_wheel_color);
  }
}
