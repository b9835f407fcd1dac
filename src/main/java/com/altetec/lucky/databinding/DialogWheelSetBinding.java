/*
 * Declares the binding for the wheel-settings dialog layout. It exposes the times SeekBar, holds
 * the page and view-model variables, and offers factories that inflate or attach that layout. The
 * setters are abstract, so a concrete subclass decides how a change becomes a rebind; the getters
 * just return the stored fields. Every factory ends in ViewDataBinding's inflateInternal or bind
 * with R.layout.dialog_wheel_set.
 */
package com.altetec.lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.altetec.lucky.R;
import com.altetec.lucky.module.wheel.dialog.WheelSetDialog;
import com.altetec.lucky.module.wheel.dialog.WheelSetViewModel;

public abstract class DialogWheelSetBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar sbTimes;

  @Bindable
  protected WheelSetDialog mPage;

  @Bindable
  protected WheelSetViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register, each
   * with its own dirty bit.
   */
  protected DialogWheelSetBinding(Object _bindingComponent, View _root, int _localFieldCount, SeekBar sbTimes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbTimes = sbTimes;
  }

  public abstract void setPage(@Nullable WheelSetDialog page);

  @Nullable
  public WheelSetDialog getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable WheelSetViewModel viewModel);

  @Nullable
  public WheelSetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogWheelSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, which can be null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWheelSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWheelSetBinding>inflateInternal(inflater, R.layout.dialog_wheel_set, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWheelSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWheelSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached to any ViewGroup.
    return ViewDataBinding.<DialogWheelSetBinding>inflateInternal(inflater, R.layout.dialog_wheel_set, null, false, component);
  }

  public static DialogWheelSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWheelSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from dialog_wheel_set instead of inflating a new one.
    return (DialogWheelSetBinding)bind(component, view, R.layout.dialog_wheel_set);
  }
}
