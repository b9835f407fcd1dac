/*
 * Binds one item_finger_set row, whose root is itself the only TextView. executeBindings writes
 * the bean's number with a 人 suffix, colours the view from the bean's sel flag, and registers that
 * ObservableBoolean as local field 0. When sel changes, onFieldChange sets bit 0 of mDirtyFlags so
 * the next pass recolours the row. A new bean set through setViewModel marks every bit.
 */
package com.altetec.lucky.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altetec.lucky.BR;
import com.altetec.lucky.R;

public class ItemFingerSetBindingImpl extends ItemFingerSetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.TextView mboundView0;

  private long mDirtyFlags = -1L;

  public ItemFingerSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemFingerSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the sel ObservableBoolean, watched through updateRegistration(0, …).
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.altetec.lucky.data.bean.FingerSetBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.altetec.lucky.data.bean.FingerSetBean viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= -1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // For BR._all the changed field's bit is set, so local field 0 gives 1L << 0 = 1; other field
    // ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.altetec.lucky.data.bean.FingerSetBean viewModel = mViewModel;
    if (dirtyFlags == 0) {
      return;
    }
    androidx.databinding.ObservableBoolean viewModelSel = viewModel != null ? viewModel.getSel() : null;
    // Registering again on every pass moves the listener to the current bean's sel, or drops it
    // when the bean is null.
    updateRegistration(0, viewModelSel);
    // A number of 3 shows 3人; a null bean shows no text.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModel != null ? viewModel.getNumber() + "人" : null);
    // A missing bean or sel counts as not selected, giving the bg_card and text_content colours.
    boolean sel = viewModelSel != null && viewModelSel.get();
    this.mboundView0.setBackgroundColor(sel ? getColorFromResource(mboundView0, R.color.color_accent) : getColorFromResource(mboundView0, R.color.bg_card));
    this.mboundView0.setTextColor(sel ? getColorFromResource(mboundView0, R.color.white) : getColorFromResource(mboundView0, R.color.text_content));
  }
}
