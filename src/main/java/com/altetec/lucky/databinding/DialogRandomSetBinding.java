/*
 * Declares the binding type for dialog_random_set. It exposes three EditTexts (etMax, etMin,
 * etNum), three plain Views (vSpaceMax, vSpaceMin, vSpaceNum), and two bindable variables, a
 * RandomSetDialog page and a RandomSetViewModel. The static inflate and bind methods create or
 * attach the binding for R.layout.dialog_random_set, and the overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.altetec.lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.altetec.lucky.R;
import com.altetec.lucky.module.random.dialog.RandomSetDialog;
import com.altetec.lucky.module.random.dialog.RandomSetViewModel;

public abstract class DialogRandomSetBinding extends ViewDataBinding {
  @NonNull
  public final EditText etMax;

  @NonNull
  public final EditText etMin;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final View vSpaceMax;

  @NonNull
  public final View vSpaceMin;

  @NonNull
  public final View vSpaceNum;

  /**
   * Dialog variable, read by getPage and changed only through the abstract setPage.
   */
  @Bindable
  protected RandomSetDialog mPage;

  /**
   * View model variable. setViewModel is abstract, so the implementing class decides how the
   * change marks bindings dirty and triggers a rebind.
   */
  @Bindable
  protected RandomSetViewModel mViewModel;

  /**
   * Stores the six views in argument order. The three EditTexts share one type, as do the three
   * Views, so callers must keep that order; a swapped pair would still compile.
   */
  protected DialogRandomSetBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etMax, EditText etMin, EditText etNum, View vSpaceMax, View vSpaceMin, View vSpaceNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMax = etMax;
    this.etMin = etMin;
    this.etNum = etNum;
    this.vSpaceMax = vSpaceMax;
    this.vSpaceMin = vSpaceMin;
    this.vSpaceNum = vSpaceNum;
  }

  public abstract void setPage(@Nullable RandomSetDialog page);

  @Nullable
  public RandomSetDialog getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable RandomSetViewModel viewModel);

  @Nullable
  public RandomSetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogRandomSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRandomSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_random_set into root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<DialogRandomSetBinding>inflateInternal(inflater, R.layout.dialog_random_set, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRandomSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRandomSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned view.
    return ViewDataBinding.<DialogRandomSetBinding>inflateInternal(inflater, R.layout.dialog_random_set, null, false, component);
  }

  public static DialogRandomSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRandomSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from dialog_random_set rather than inflating a new one.
    return (DialogRandomSetBinding)bind(component, view, R.layout.dialog_random_set);
  }
}
