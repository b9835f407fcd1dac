/*
 * Declares the abstract binding for the item_random layout, whose bound value is a nullable
 * Integer held in mViewModel rather than a bean. Static inflate overloads inflate item_random
 * through ViewDataBinding.inflateInternal, either under a parent or detached. bind attaches to a
 * view already inflated from the layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, and setViewModel comes from the
 * Impl subclass.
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
import java.lang.Integer;

public abstract class ItemRandomBinding extends ViewDataBinding {
  /**
   * A boxed Integer, so null can mean no value; getViewModel returns it unchanged.
   */
  @Bindable
  protected Integer mViewModel;

  protected ItemRandomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable Integer viewModel);

  @Nullable
  public Integer getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemRandomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRandomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRandomBinding>inflateInternal(inflater, R.layout.item_random, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRandomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRandomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRandomBinding>inflateInternal(inflater, R.layout.item_random, null, false, component);
  }

  public static ItemRandomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRandomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRandomBinding)bind(component, view, R.layout.item_random);
  }
}
