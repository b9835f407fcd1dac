/*
 * Declares the binding type for dialog_finger_set. It exposes the rvList RecyclerView and two
 * bindable variables, a FingerSetDialog page and a FingerSetViewModel, plus static inflate and
 * bind helpers. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which call inflateInternal or bind with R.layout.dialog_finger_set.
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
import com.altetec.lucky.module.finger.dialog.FingerSetDialog;
import com.altetec.lucky.module.finger.dialog.FingerSetViewModel;

public abstract class DialogFingerSetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  /**
   * Holds the dialog whose click handlers the layout calls. It is set only through the abstract
   * setPage.
   */
  @Bindable
  protected FingerSetDialog mPage;

  /**
   * View model variable exposed to the layout. An implementation of setViewModel stores it and
   * requests a rebind.
   */
  @Bindable
  protected FingerSetViewModel mViewModel;

  protected DialogFingerSetBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  public abstract void setPage(@Nullable FingerSetDialog page);

  @Nullable
  public FingerSetDialog getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable FingerSetViewModel viewModel);

  @Nullable
  public FingerSetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogFingerSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFingerSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_finger_set under root and adds the view to root only when attachToRoot is
    // true.
    return ViewDataBinding.<DialogFingerSetBinding>inflateInternal(inflater, R.layout.dialog_finger_set, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFingerSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFingerSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root layout's params are not resolved against a parent, and the
    // caller must attach the view.
    return ViewDataBinding.<DialogFingerSetBinding>inflateInternal(inflater, R.layout.dialog_finger_set, null, false, component);
  }

  public static DialogFingerSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFingerSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated dialog_finger_set view instead of creating one.
    return (DialogFingerSetBinding)bind(component, view, R.layout.dialog_finger_set);
  }
}
