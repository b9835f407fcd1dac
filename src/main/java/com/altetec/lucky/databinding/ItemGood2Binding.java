/*
 * Declares the abstract binding for the item_good2 layout, holding the current VipGood from
 * AhzyVipViewModel in mViewModel and exposing no view fields. Static inflate overloads inflate
 * item_good2 through ViewDataBinding.inflateInternal, either attached under a parent or detached.
 * bind attaches to a view already inflated from the layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, and the Impl subclass provides
 * setViewModel.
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
import com.altetec.lucky.R;
import com.welsalia.common.module.mine.vip.AhzyVipViewModel.VipGood;

public abstract class ItemGood2Binding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected VipGood mViewModel;

  protected ItemGood2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable VipGood viewModel);

  @Nullable
  public VipGood getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemGood2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGood2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root before it is returned.
    return ViewDataBinding.<ItemGood2Binding>inflateInternal(inflater, R.layout.item_good2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGood2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGood2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGood2Binding>inflateInternal(inflater, R.layout.item_good2, null, false, component);
  }

  public static ItemGood2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGood2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for item_good2 to this binding type.
    return (ItemGood2Binding)bind(component, view, R.layout.item_good2);
  }
}
