/*
 * Declares the binding type for the add-items wheel dialog: it exposes the name EditText, holds
 * the WheelAddsItemDialog page and provides inflate and bind factories fixed to
 * R.layout.dialog_wheel_adds_item. The EditText is exposed for direct use, since no binding
 * expression fills it. setPage is abstract; the subclass stores the page and schedules a rebind.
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
import com.altetec.lucky.module.wheel.dialog.WheelAddsItemDialog;

public abstract class DialogWheelAddsItemBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  /**
   * The page that receives the dialog's click callbacks, read back through getPage.
   */
  @Bindable
  protected WheelAddsItemDialog mPage;

  /**
   * etName arrives already located in the layout by the subclass.
   */
  protected DialogWheelAddsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
  }

  public abstract void setPage(@Nullable WheelAddsItemDialog page);

  @Nullable
  public WheelAddsItemDialog getPage() {
    return mPage;
  }

  @NonNull
  public static DialogWheelAddsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWheelAddsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWheelAddsItemBinding>inflateInternal(inflater, R.layout.dialog_wheel_adds_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWheelAddsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWheelAddsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<DialogWheelAddsItemBinding>inflateInternal(inflater, R.layout.dialog_wheel_adds_item, null, false, component);
  }

  public static DialogWheelAddsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWheelAddsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_wheel_adds_item.
    return (DialogWheelAddsItemBinding)bind(component, view, R.layout.dialog_wheel_adds_item);
  }
}
