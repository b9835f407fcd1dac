/*
 * Declares the binding type for dialog_random_copy, which exposes no views and no variables. Its
 * static inflate and bind methods only create a binding for that layout, and the overloads without
 * a component pass DataBindingUtil's default component to the deprecated ones.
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

public abstract class DialogRandomCopyBinding extends ViewDataBinding {
  /**
   * The field count is passed through to ViewDataBinding; this type adds no fields of its own.
   */
  protected DialogRandomCopyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogRandomCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRandomCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches the view only when attachToRoot is true.
    return ViewDataBinding.<DialogRandomCopyBinding>inflateInternal(inflater, R.layout.dialog_random_copy, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRandomCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRandomCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, so the caller must attach the root
    // view.
    return ViewDataBinding.<DialogRandomCopyBinding>inflateInternal(inflater, R.layout.dialog_random_copy, null, false, component);
  }

  public static DialogRandomCopyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRandomCopyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_random_copy.
    return (DialogRandomCopyBinding)bind(component, view, R.layout.dialog_random_copy);
  }
}
