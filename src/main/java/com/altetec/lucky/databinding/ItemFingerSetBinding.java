/*
 * Declares the abstract binding for the item_finger_set layout, with no view fields of its own and
 * the current FingerSetBean held in mViewModel. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, either under a parent or detached with no parent. bind attaches
 * to a view already inflated from the layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, and setViewModel is implemented by
 * the Impl subclass.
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
import com.altetec.lucky.data.bean.FingerSetBean;

public abstract class ItemFingerSetBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; getViewModel hands back this same reference.
   */
  @Bindable
  protected FingerSetBean mViewModel;

  protected ItemFingerSetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FingerSetBean viewModel);

  @Nullable
  public FingerSetBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFingerSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFingerSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFingerSetBinding>inflateInternal(inflater, R.layout.item_finger_set, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFingerSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFingerSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<ItemFingerSetBinding>inflateInternal(inflater, R.layout.item_finger_set, null, false, component);
  }

  public static ItemFingerSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFingerSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFingerSetBinding)bind(component, view, R.layout.item_finger_set);
  }
}
