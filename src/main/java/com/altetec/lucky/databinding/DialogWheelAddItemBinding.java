/*
 * Declares the binding type for the add-item wheel dialog: it exposes the name and weight
 * EditTexts and the vVip TextView as fields, holds the WheelAddItemDialog page and provides
 * inflate and bind factories fixed to R.layout.dialog_wheel_add_item. The two EditTexts are
 * exposed for direct use, as no binding expression writes their text. setPage is left to
 * subclasses, which store the page and schedule a rebind.
 */
package com.altetec.lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.altetec.lucky.R;
import com.altetec.lucky.module.wheel.dialog.WheelAddItemDialog;

public abstract class DialogWheelAddItemBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final TextView vVip;

  @Bindable
  protected WheelAddItemDialog mPage;

  /**
   * The views arrive already located in the layout by the subclass; _localFieldCount is how many
   * observable fields the subclass watches.
   */
  protected DialogWheelAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etName, EditText etWeight, TextView vVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.etWeight = etWeight;
    this.vVip = vVip;
  }

  public abstract void setPage(@Nullable WheelAddItemDialog page);

  @Nullable
  public WheelAddItemDialog getPage() {
    return mPage;
  }

  @NonNull
  public static DialogWheelAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWheelAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWheelAddItemBinding>inflateInternal(inflater, R.layout.dialog_wheel_add_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWheelAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWheelAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<DialogWheelAddItemBinding>inflateInternal(inflater, R.layout.dialog_wheel_add_item, null, false, component);
  }

  public static DialogWheelAddItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWheelAddItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_wheel_add_item.
    return (DialogWheelAddItemBinding)bind(component, view, R.layout.dialog_wheel_add_item);
  }
}
