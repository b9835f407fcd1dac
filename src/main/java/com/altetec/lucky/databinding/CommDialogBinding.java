/*
 * Declares the binding type for the comm_dialog layout. It exposes the tvContent text view and the
 * CommDialog page variable, and its static inflate and bind methods create or attach a binding for
 * that layout. Each overload without a component passes DataBindingUtil's default component to its
 * deprecated counterpart.
 */
package com.altetec.lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.altetec.lucky.R;
import com.altetec.lucky.module.wheel.dialog.CommDialog;

public abstract class CommDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  /**
   * Bindable page, read by getPage. Subclasses change it only through setPage, which also
   * schedules a rebind.
   */
  @Bindable
  protected CommDialog mPage;

  protected CommDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  public abstract void setPage(@Nullable CommDialog page);

  @Nullable
  public CommDialog getPage() {
    return mPage;
  }

  @NonNull
  public static CommDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.comm_dialog into root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<CommDialogBinding>inflateInternal(inflater, R.layout.comm_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CommDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<CommDialogBinding>inflateInternal(inflater, R.layout.comm_dialog, null, false, component);
  }

  public static CommDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from comm_dialog instead of inflating a new one.
    return (CommDialogBinding)bind(component, view, R.layout.comm_dialog);
  }
}
